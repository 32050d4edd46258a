/*
 * Builds a Material alert dialog whose body comes from a subclass's createContentView, and whose
 * title and button labels come from the argument Bundle made by buildArgs or
 * buildArgsWithCancelText. Either button calls dispatchResult with RESULT_OK or RESULT_CANCELED.
 * dispatchResult sends that code, plus any Intent from buildResultIntent, to the target fragment
 * when one is set. Otherwise it sends it to a host activity that implements DialogResultListener.
 */
package dialogs

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import com.zalrolin.android.R
import app.util.getEmpty
import com.google.android.material.dialog.MaterialAlertDialogBuilder

abstract class BaseAlertDialog : DialogFragment() {
    /**
     * Uses the string resource stored under "cancel_button" first. getInt gives 0 when the key is
     * absent, so 0 means none. It then falls back to the literal "cancel_button_text", and a blank
     * result means no negative button is shown.
     */
    private fun getCancelButtonText(): String {
        var strButton: String = String.getEmpty()

        arguments?.getInt("cancel_button")?.let { button ->
            if (button > 0) strButton = getString(button)
        }

        if (strButton.isBlank()) {
            strButton = arguments?.getString("cancel_button_text") ?: String.getEmpty()
        }

        return strButton
    }

    /**
     * Sent only on the activity path of dispatchResult; the target-fragment path sends
     * targetRequestCode instead.
     */
    private var requestCode: Int = 0
        fun setRequestCode(code: Int) {
            requestCode = code
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the saved value replaces the field, so a code set before the first show
        // survives.
        savedInstanceState?.let { requestCode = it.getInt("request_code", requestCode) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("request_code", requestCode)
    }

    /**
     * Hook for subclasses; the returned Intent is passed as data with both OK and cancel results.
     */
    open fun buildResultIntent(resultCode: Int): Intent? = null

    fun interface DialogResultListener {
        fun onDialogResult(requestCode: Int, resultCode: Int, data: Intent?)
    }

    companion object BundleFactory {
        private fun onOkClicked(dialog: BaseAlertDialog, di: DialogInterface, which: Int) {
            dialog.dispatchResult(Activity.RESULT_OK)
        }

        private fun onCancelClicked(dialog: BaseAlertDialog, di: DialogInterface, which: Int) {
            dialog.dispatchResult(Activity.RESULT_CANCELED)
        }

        @JvmStatic
        protected fun buildArgs(title: String?, @StringRes positiveButton: Int = R.string.ok_action, @StringRes cancelButton: Int? = null): Bundle {
            return Bundle().apply {
                putString("title", title)
                putInt("ok_button", positiveButton)
                cancelButton?.let { putInt("cancel_button", it) }
            }
        }

        @JvmStatic
        protected fun buildArgsWithCancelText(title: String?, @StringRes positiveButton: Int, cancelButton: String): Bundle {
            return Bundle().apply {
                putString("title", title)
                putInt("ok_button", positiveButton)
                // A blank label is left out, so getCancelButtonText finds nothing and no negative
                // button appears.
                if (cancelButton.isNotBlank()) {
                    putString("cancel_button_text", cancelButton)
                }
            }
        }
    }

    private fun dispatchResult(resultCode: Int) {
        if (targetFragment == null) {
            (activity as? DialogResultListener)?.onDialogResult(requestCode, resultCode, buildResultIntent(resultCode))
        } else {
            targetFragment?.onActivityResult(targetRequestCode, resultCode, buildResultIntent(resultCode))
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return MaterialAlertDialogBuilder(requireContext()).apply {
            setView(createContentView(layoutInflater))

            arguments?.getString("title")?.let {
                setTitle(it)
            }

            getCancelButtonText().apply {
                if (isNotBlank()) setNegativeButton(this) { dialog, which -> onCancelClicked(this@BaseAlertDialog, dialog, which) }
            }

            // requireArguments throws when no arguments were set, so instances need a Bundle from
            // the factory helpers.
            setPositiveButton(requireArguments().getInt("ok_button")) { dialog, which ->
                onOkClicked(this@BaseAlertDialog, dialog, which)
            }
        }.create()
    }

    abstract fun createContentView(inflater: LayoutInflater): View
}
