package app.screens

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import app.binding.ContactDialogBinding
import com.zalrolin.android.R
import com.zalrolin.android.ZalrolinApp
import com.zalrolin.android.data.enums.ContactMethod
import dialogs.FullscreenBottomSheet
import dialogs.ViewBoundBottomSheetDialogFragment.ToolbarStyle

/**
 * Fullscreen [FullscreenBottomSheet] overlay that displays an error message
 * when the user's location is in a prohibited area.
 */
class LocationProhibitedDialogFragment : FullscreenBottomSheet<ContactDialogBinding>(R.layout.dialog_location_prohibited) {

    override val toolbarStyle = ToolbarStyle.DARK
    /**
     * These callbacks are plain fields, not arguments, so they are lost on recreation and must be
     * set again.
     */
    private var onRetry: (()->Unit)? = null
    private var onDismissCallback: (()->Unit)? = null

    override fun bindContentView(view: View) = ContactDialogBinding.bind(view)

    /**
     * Method called to register a method that is executed
     * when the user clicks the contact button or the phone contact info.
     */
    fun setOnRetry(callback: ()->Unit) { onRetry = callback }

    /**
     * Method called to register a method that is executed
     * when the fragment is dismissed.
     */
    fun setOnClose(callback: ()->Unit) { onDismissCallback = callback }

    /**
     * The view parameter matches the click listener's argument and is not used.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun onPhoneClick(view: View) { onRetry?.invoke() }

    @Suppress("UNUSED_PARAMETER")
    private fun onCloseClick(view: View) { dismiss() }

    @Suppress("UNUSED_PARAMETER")
    private fun onRetryClick(view: View) { onRetry?.invoke() }

    /**
     * The close callback is skipped when there is no activity or the activity is finishing.
     */
    override fun onDismiss(dialog: DialogInterface) {
        activity?.run {
            if (!this.isFinishing) {
                onDismissCallback?.invoke()
            }
        }
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast throws unless the application is a ZalrolinApp.
        val firebaseRC = requireActivity().application as ZalrolinApp
        val description = firebaseRC.firebaseConfig.getString("location_prohibited_error")

        // Closing is left to the dismiss button in the layout.
        setToolbarVisible(false)
        views.description.text = description

        views.buttonContact.text = getString(ContactMethod.default.defaultActionText)
        views.contactInfo.text = getString(R.string.location_questions, getString(ContactMethod.default.contactResID))
        // Only the phone contact method makes the contact line tappable. It invokes the same retry
        // callback as the contact button.
        if (ContactMethod.default == ContactMethod.Phone) {
            views.contactInfo.setOnClickListener { onPhoneClick(it) }
        }
        views.buttonDismiss.setOnClickListener { onCloseClick(it) }
        views.buttonContact.setOnClickListener { onRetryClick(it) }
    }
}
