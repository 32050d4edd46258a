/*
 * A button's description; by default it is visible, disabled, and does nothing on click.
 */
package app.signup

data class ButtonState(
    val buttonText: Int,
    val isVisible: Boolean = true,
    val enable: Boolean = false,
    val hasAlert: Boolean = false,
    val loading: Boolean = false,
    val onClick: () -> Unit = {}
)
