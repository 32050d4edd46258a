/*
 * Records whether a bottom sheet is shown and, optionally, which BottomSheetType it is.
 */
package app.signup

data class BottomSheetState(
    val show: Boolean = false,
    val type: BottomSheetType? = null
)
