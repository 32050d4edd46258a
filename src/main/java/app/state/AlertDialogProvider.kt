/*
 * Exposes whether a dialog is visible and its optional title resource.
 */
package app.state

interface AlertDialogProvider {
    val isVisible: Boolean
    val title: Int?
}
