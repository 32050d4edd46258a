/*
 * Race results errors, each with a display message resource and an action label that defaults to
 * the OK resource.
 */
package com.zalrolin.android.data.enums

import androidx.annotation.StringRes
import com.zalrolin.android.R

enum class RaceResultsErrors(val serverMessage: String, @StringRes val displayMessage: Int, @StringRes val action: Int = R.string.ok_action) {
    RESULT_LIST_GENERIC_ERROR("", R.string.results_list_error_message),
    RESULT_LIST_NO_DATA_ERROR("", R.string.no_results_list_row)
}
