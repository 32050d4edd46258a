/*
 * Pairs each carryover sort order with the string resource that labels it, and the declaration
 * order here is the order getSortTypes returns.
 */
package app.carryover

import androidx.annotation.StringRes
import com.zalrolin.android.R

enum class CarryoverSortType (@StringRes val stringResId: Int){
    SORT_ALPHABETICALLY_ASC(R.string.garsalix_sort_alphabetically_asc),
    SORT_ALPHABETICALLY_DESC(R.string.garsalix_sort_alphabetically_desc),
    SORT_BY_TYPE_ASC(R.string.garsalix_sort_by_type_asc),
    SORT_BY_TYPE_DESC(R.string.garsalix_sort_by_type_desc),
    /**
     * This is the default selection in CarryoverBottomSheetState.
     */
    SORT_BY_AMOUNT_DESC(R.string.garsalix_sort_amount_desc),
    SORT_BY_AMOUNT_ASC(R.string.garsalix_sort_amount_asc),
}
