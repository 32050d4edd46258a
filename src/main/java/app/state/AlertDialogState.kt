/*
 * Holds immutable dialog content as resource ids or a literal title, defaulting to hidden with OK
 * and cancel buttons, while the nested enum names the action that closed the dialog.
 */
package app.state

import app.util.getEmpty
import com.zalrolin.android.R

data class AlertDialogState(
    val isVisible: Boolean = false,
    val title: Int? = null,
    val titleString: String? = null,
    val text: Int? = null,
    val positiveButtonText: Int = R.string.ok_action,
    val negativeButtonText: Int? = R.string.cancel,
    val dialogRequestId: String = String.getEmpty()
) {
    companion object {
        enum class DialogButton {
            POSITIVE, NEGATIVE, DISMISS
        }
    }
}
