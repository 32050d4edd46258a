/*
 * Shows a text message in the base alert dialog and can hand a caller-supplied string back with
 * the result. The factories write the title, the button labels, the message under "text" and an
 * optional "passback_extra" into the arguments. createContentView reads the message, and
 * buildResultIntent wraps the extra in an Intent that receivers read back with getPassbackExtra.
 */
package dialogs

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import com.zalrolin.android.R
import app.util.getEmpty

class CdiAlertDialog : BaseAlertDialog() {
    override fun createContentView(inflater: LayoutInflater): View {
        val view = inflater.inflate(R.layout.dialog_cdi_alert, null)
        view.findViewById<TextView>(R.id.alert_dialog_text).apply {
            text = arguments?.getString("text") ?: String.getEmpty()
        }

        return view
    }

    /**
     * Returns null when no non-blank extra was stored; otherwise it returns the same Intent
     * content for OK and cancel alike.
     */
    public override fun buildResultIntent(resultCode: Int): Intent? {
        var result: Intent? = null
        arguments?.getString("passback_extra")?.let { extra ->
            if (extra.isNotBlank()) {
                result = Intent().apply { putExtra("passback_extra", extra) }
            }
        }

        return result
    }

    companion object Factory {
        fun newInstance(text: String, title: String?): CdiAlertDialog {
            return newInstanceWithOk(text, title, null)
        }

        fun newInstanceWithOk(text: String, title: String? = null, @StringRes okButton: Int? = null, @StringRes cancelButton: Int? = null): CdiAlertDialog {
            // With okButton null, the default OK label is used and cancelButton is not applied, so
            // newInstance shows only an OK button.
            val args = if (okButton == null) {
                buildArgs(title)
            } else {
                buildArgs(title, okButton, cancelButton)
            }.apply {
                putString("text", text)
            }

            return CdiAlertDialog().apply { arguments = args }
        }

        fun newInstanceWithCancel(text: String, title: String?, @StringRes okButton: Int?, cancelButton: String, passbackExtra: String?): CdiAlertDialog {
            // A null okButton falls back to buildArgs(title), which also drops the cancel text.
            val args = if (okButton != null) {
                buildArgsWithCancelText(title, okButton, cancelButton)
            } else {
                buildArgs(title)
            }

            args.putString("text", text)

            if (!passbackExtra.isNullOrBlank()) {
                args.putString("passback_extra", passbackExtra)
            }

            return CdiAlertDialog().apply {
                arguments = args
            }
        }

        fun getPassbackExtra(intent: Intent): String? {
            return intent.getStringExtra("passback_extra")
        }
    }
}
