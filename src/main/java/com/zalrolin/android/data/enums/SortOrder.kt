/*
 * Ascending or descending sort, each carrying a string resource ID for its label; the default
 * getter always returns ASC.
 */
package com.zalrolin.android.data.enums

import com.zalrolin.android.R

enum class SortOrder(val displayName: Int) {
    ASC(R.string.ascending),
    DESC(R.string.descending);

    companion object {
        val default: SortOrder
            get() = ASC
    }
}
