/*
 * Sizes a button can take, recorded in ButtonStyle.buttonSize.
 */
package app.ui.buttons

enum class ButtonSize {
    NORMAL,
    SMALL,
}
