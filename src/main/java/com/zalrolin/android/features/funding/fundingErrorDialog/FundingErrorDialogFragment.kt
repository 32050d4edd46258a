/*
 * Shows a full-screen funding error sheet whose texts arrive as string arguments and whose actions
 * are held as in-memory callbacks. A companion factory builds the Bundle with getBundleInfo and
 * then attaches listeners to the new instance. onCreate copies the arguments into fields, and
 * onViewCreated pushes them into the fundingError view. One preset opens customer contact for an
 * invalid account; the other returns to the funding method list when a service is unavailable.
 */
package com.zalrolin.android.features.funding.fundingErrorDialog

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import app.util.getEmpty
import app.util.openContact
import app.binding.FundingErrorBinding
import app.funding.FundingForm
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.ContactMethod
import com.zalrolin.android.data.enums.ContactOrigin
import dialogs.FullscreenBottomSheet
import dialogs.ViewBoundBottomSheetDialogFragment.ToolbarStyle

class FundingErrorDialogFragment :
    FullscreenBottomSheet<FundingErrorBinding>(R.layout.view_error_bottom_sheet) {

    /**
     * Title and message must be in the arguments: onCreate assigns them only when their key
     * exists, yet onViewCreated reads both, so a missing one throws on first access.
     */
    private lateinit var title: String
    private lateinit var message: String
    private var extraMessage: String? = null
    private var errorViewTitle: String? = null
    private var errorHeading: String? = null
    private var button: String? = null

    /**
     * Passed to the view only once, in onViewCreated, so it must be set before the view is
     * created; later calls never reach the button.
     */
    private var buttonClickListener: ((View) -> Unit)? = null

    override var onCloseCallback: (() -> Unit)? = null

    override val toolbarStyle: ToolbarStyle
        get() = ToolbarStyle.DARK

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.run {
            getString("ARG_TITLE")?.let { title = it }
            getString("ARG_MESSAGE")?.let { message = it }
            getString("ARG_EXTRA_MESSAGE")?.let { extraMessage = it }
            getString("ARG_ERROR_VIEW_TITLE")?.let { errorViewTitle = it }
            getString("ARG_ERROR_HEADING")?.let { errorHeading = it }
            getString("ARG_BUTTON")?.let { button = it }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The actions are plain fields and are not saved, so a recreated sheet would have none;
        // it is dismissed instead.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        }

        setToolbarTitle(title)

        with(views.fundingError) {
            mainMessage = message
            errorViewTitle?.let { this.title = it }

            // The secondary text and the button are shown only when their argument was given; the
            // empty string just fills the hidden view.
            secondaryMessageIsVisible = extraMessage != null
            secondaryMessage = extraMessage ?: String.getEmpty()

            buttonIsVisible = button != null
            buttonText = button ?: String.getEmpty()
            setButtonClickListener(buttonClickListener)
        }
    }

    fun setOnActionListener(action: (() -> Unit)?) {
        onCloseCallback = action
    }

    fun setOnButtonClickListener(onClick: ((View) -> Unit)?) {
        buttonClickListener = onClick
    }

    override fun bindContentView(rootView: View): FundingErrorBinding {
        return FundingErrorBinding.bind(rootView)
    }

    /**
     * Key names must match the ones read in onCreate. Optional texts are left out rather than
     * stored as null, so their fields keep the null default.
     */
    private fun getBundleInfo(
        title: String,
        errorHeading: String,
        message: String,
        extraMessage: String? = null,
        errorViewTitle: String? = null,
        button: String? = null
    ): Bundle {
        return Bundle().apply {
            putString("ARG_TITLE", title)
            putString("ARG_ERROR_HEADING", errorHeading)
            putString("ARG_MESSAGE", message)
            extraMessage?.let { putString("ARG_EXTRA_MESSAGE", it) }
            errorViewTitle?.let { putString("ARG_ERROR_VIEW_TITLE", it) }
            button?.let { putString("ARG_BUTTON", it) }
        }
    }

    companion object {
        /**
         * Title and message both embed the method's display name. The button opens customer
         * contact tagged with the funding origin, using the context captured when the sheet is
         * built.
         */
        fun createInvalidAccountDialog(
            context: Context,
            fundingMethod: FundingForm
        ): FundingErrorDialogFragment {
            return FundingErrorDialogFragment().apply {
                val title = context.getString(
                    R.string.funding_issue_title,
                    context.getString(fundingMethod.displayName)
                )
                val errorHeading = context.getString(R.string.funding_invalid_account)
                val message = context.getString(
                    R.string.funding_invalid_account_message,
                    context.getString(fundingMethod.displayName)
                )

                arguments = getBundleInfo(
                    title = title,
                    errorHeading = errorHeading,
                    message = message,
                    extraMessage = context.getString(R.string.funding_contact_customer_service),
                    button = context.getString(ContactMethod.default.defaultActionText),
                )

                setOnButtonClickListener {
                    context.openContact(origin = ContactOrigin.Funding)
                }
            }
        }

        fun createServiceUnavailableDialog(
            context: Context,
            fundingMethod: FundingForm,
            message: String,
            extraMessage: String?
        ): FundingErrorDialogFragment {
            // The display name serves as both toolbar title and heading, and the error view title
            // adds a word to it, so a method named Card gives Card Unavailable.
            val title = context.getString(fundingMethod.displayName)
            return FundingErrorDialogFragment().apply {
                arguments = getBundleInfo(
                    title = title,
                    errorHeading = title,
                    message = message,
                    extraMessage = extraMessage,
                    errorViewTitle = "$title Unavailable",
                    button = context.getString(R.string.funding_service_unavailable_button),
                )

                // Closing the sheet and tapping the button both lead to the method list;
                // findNavController resolves against this fragment when triggered, not when the
                // sheet is created.
                setOnCloseListener {
                    findNavController()
                        .navigate(R.id.fundingMethodListFragment, null)
                }

                setOnButtonClickListener {
                    findNavController()
                        .navigate(R.id.fundingMethodListFragment, null)
                }
            }
        }
    }
}
