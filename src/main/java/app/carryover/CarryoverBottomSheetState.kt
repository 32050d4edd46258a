/*
 * Holds sort-sheet visibility and the chosen sort, which defaults to amount descending.
 */
package app.carryover

data class CarryoverBottomSheetState(
    val isVisible: Boolean = false,
    val selectedSortType: CarryoverSortType = CarryoverSortType.SORT_BY_AMOUNT_DESC
){
    fun getSortTypes() = CarryoverSortType.values().toList()
}
