/*
 * The kinds of bottom sheet that BottomSheetState can name.
 */
package app.signup

enum class BottomSheetType {
    SSN_TOOL_TIP,
    REGISTRATION_SUCCESS,
    REGISTRATION_FAILED
}
