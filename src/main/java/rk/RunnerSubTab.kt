/*
 * Runner sub-tabs, each pointing to a string resource for its label.
 */
package rk

import androidx.annotation.StringRes
import app.ui.common.Tab
import com.zalrolin.android.R

enum class RunnerSubTab(@StringRes val labelResId: Int) : Tab {
    PAST_PERFORMANCES(R.string.past_performances),
    WORKOUTS(R.string.workouts)
}
