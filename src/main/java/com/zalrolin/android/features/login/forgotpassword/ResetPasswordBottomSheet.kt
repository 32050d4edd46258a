/*
 * Runs both password recovery flows in one bottom sheet: the forgot-password request form, and the
 * update-password form used when the view model supplies a username pair. On view creation the
 * constructor's username and token go to the view model, whose passwordResetLiveData picks which
 * form to show. The submit button sends the active form's data and state to the view model, and
 * each result comes back through onSubmitResult, which switches to a success view, an error
 * snackbar or the invalid-token view. activeFormView is shared state: the form setup methods
 * assign it, and submit, result handling and onDismiss read it. goToSignIn lets onDismiss tell a
 * sign-in navigation apart from a cancel.
 */
package com.zalrolin.android.features.login.forgotpassword

import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import app.binding.ResetPasswordBinding
import app.util.createSpannable
import app.util.openContact
import app.util.resolveThemeAttribute
import com.google.android.material.snackbar.Snackbar
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.ContactMethod
import com.zalrolin.android.data.enums.ContactOrigin
import com.zalrolin.android.data.enums.ResetPasswordErrors
import com.zalrolin.android.data.enums.ResetPasswordStates
import com.zalrolin.android.features.ResetPasswordForm
import com.zalrolin.android.features.ResetPasswordFormUpdateListener
import dagger.hilt.android.AndroidEntryPoint
import account.models.ResetPasswordResult

/**
 * The username and token are held as constructor properties and read only once, in onViewCreated.
 */
@AndroidEntryPoint
class ResetPasswordBottomSheet(
    private val username: String? = null,
    private val resetToken: String? = null,
) : Hilt_ResetPasswordBottomSheet<ResetPasswordBinding>(R.layout.include_reset_password) {

    private val viewModel: ResetPasswordViewModel by viewModels()
    /**
     * Only showForgotPasswordForm or showUpdatePasswordForm assign this, so reading it before the
     * first passwordResetLiveData event throws UninitializedPropertyAccessException.
     */
    private lateinit var activeFormView: ResetPasswordForm
    /**
     * Kept so that a new error replaces the one already shown, and so that onStop can dismiss it.
     */
    private var snackbar: Snackbar? = null

    /**
     * Only the success view's sign-in button sets this, just before it dismisses the sheet.
     */
    private var goToSignIn = false

    /**
     * Sets the fragment to where the user will be routed to after the submit response event return
     */
    fun onSubmitResult(onSubmitResult: ResetPasswordResult) {
        // The result is read according to the active form's state, so the same ResetPasswordResult
        // leads to different views in each flow. For FORGOT_PASSWORD every failure shows the
        // generic message, and any other state does nothing.
        when (activeFormView.resetState) {
            ResetPasswordStates.FORGOT_PASSWORD -> {
                if (onSubmitResult.success) {
                    showForgotPasswordResultView()
                } else {
                    showErrorMessage(getString(R.string.forgot_password_request_error_message))
                }
            }
            ResetPasswordStates.RESET_PASSWORD -> {
                // Success is checked before the errors. For example, a failed result with
                // INVALID_RESET_CODE replaces the form with the error view and its retry button,
                // while an unrecognised error falls through to the generic snackbar.
                when {
                    onSubmitResult.success -> showUpdatePasswordSuccess()
                    onSubmitResult.error == ResetPasswordErrors.PREVIOUSLY_USED_PASSWORD -> {
                        showErrorMessage(
                            getString(R.string.reset_password_update_error_previously_used)
                        )
                    }
                    onSubmitResult.error == ResetPasswordErrors.INVALID_RESET_CODE -> {
                        showInvalidTokenError()
                    }
                    else -> showErrorMessage(
                        getString(R.string.forgot_password_request_error_message)
                    )
                }
            }
            else -> Unit
        }
    }

    private fun setupFormButtons() {
        // Submit button handler
        views.resetButton.setOnClickListener {
            // The loading state lasts until the returned LiveData emits, and the observer then
            // stops it.
            views.resetButton.startLoading()
            // Each click attaches a new observer to the LiveData returned for that submission, and
            // the observer is bound to the view lifecycle.
            viewModel.onFormSubmit(activeFormView.formData, activeFormView.resetState)
                .observe(viewLifecycleOwner) {
                    views.resetButton.stopLoading()
                    onSubmitResult(it)
                }
        }

        // Cancel button
        views.resetPasswordCancelButton.setOnClickListener { activity?.finish() }
    }

    /**
     * Add/Updates the layout text labels to have the channel text value with preferred method color
     * @param label describes the description text view.
     */
    private fun setupFormDescription(
        label: String,
        channelLabel: String,
        channelColorAttr: Int?,
        stringView: TextView,
    ) {
        // If label is "Reach us by Chat" and channelLabel is "Chat", start is 12 and end is 16, so
        // only "Chat" gets coloured.
        val start = label.indexOf(channelLabel)
        val end = start + channelLabel.length

        // With a null attribute, colorValue stays null and the text gets no colour.
        val colorValue = channelColorAttr?.let { t -> requireContext().resolveThemeAttribute(t) }
        stringView.text = label.createSpannable(start = start, end = end, color = colorValue)

        // Tapping anywhere in the text opens the Chat contact, even when the highlighted label
        // came from ContactMethod.default.
        stringView.setOnClickListener {
            stringView.context?.openContact(ContactMethod.Chat, ContactOrigin.ResetPassword)
        }
    }

    private fun setupObservers() {
        viewModel.passwordResetLiveData.observe(viewLifecycleOwner) {
            // Nothing happens unless consume() returns data. A non-null second element selects the
            // update form and passes it on as the username pair.
            it.consume()?.let { data ->
                // Set Form based on data token/username information
                data.second?.let {
                    showUpdatePasswordForm(username = it)
                } ?: showForgotPasswordForm()

                // Active form reset button is disabled until all fields are valid
                activeFormView.setFormUpdateListener(object : ResetPasswordFormUpdateListener {
                    override fun onInputUpdated(key: String, value: String, isValid: Boolean) {
                        views.resetButton.isEnabled = activeFormView.isFormValid
                    }
                })
            }
        }

        // The password rule is always applied to the reset form, whichever form is active.
        viewModel.pwdRuleLiveData.observe(viewLifecycleOwner) {
            views.resetPasswordFormView.setPasswordRule(ruleRegex = it.regex, ruleDescription = it.rulesText)
        }
    }

    private fun showErrorMessage(message: String) {
        // Only one indefinite snackbar is shown at a time. It is anchored to
        // forgotPasswordFormView, even during the reset flow.
        snackbar?.dismiss()
        snackbar = Snackbar.make(
            views.forgotPasswordFormView,
            message,
            Snackbar.LENGTH_INDEFINITE
        ).apply {
            setAction(getString(R.string.ok_action)) {
                dismiss()
            }
            show()
        }
    }

    private fun showForgotPasswordForm() {
        // This is assigned first because setupFormButtons, onSubmitResult and onDismiss all read
        // the active form.
        activeFormView = views.forgotPasswordFormView
        setToolbarTitle(getString(R.string.forgot_username_password_form_header_title))
        setToolbarVisible(true)

        // ERROR VIEW
        views.errorView.visibility = View.GONE

        // CANCEL BUTTON
        views.resetPasswordCancelButton.visibility = View.GONE

        // INACTIVE FORM VIEW
        views.resetPasswordFormView.visibility = View.GONE
        views.resetPasswordResultContainer.visibility = View.GONE

        // BOTTOM CONTENT
        views.resetPasswordContainer.apply {
            setBackgroundColor(requireContext().resolveThemeAttribute(R.attr.colorSurface))
            visibility = View.VISIBLE
        }
        views.forgotPasswordFormView.visibility = View.VISIBLE

        val preferLabel = resources.getString(ContactMethod.Chat.contactResID)
        // The Chat label is inserted into the description, so the indexOf in setupFormDescription
        // can find it and colour it.
        val label = resources.getString(R.string.forgot_password_form_description, preferLabel)
        setupFormDescription(
            label,
            preferLabel,
            R.attr.colorTertiary,
            views.forgotPasswordFormDescription
        )

        views.resetButton.apply {
            visibility = View.VISIBLE
            // Define button color states
            setStrokeColor(requireContext().getColorStateList(R.color.btn_stroke_color_selector))
            setTextColor(requireContext().getColorStateList(R.color.btn_text_color_selector))
            text = getString(R.string.forgot_username_password_submit_title)
            // The starting enabled state comes from the form's current validity, and the update
            // listener changes it after that.
            isEnabled = views.forgotPasswordFormView.isFormValid
        }

        views.resetPasswordCancelButton.visibility = View.GONE

        // setOnClickListener replaces any earlier listener, so calling this again does not stack
        // handlers.
        setupFormButtons()
    }

    /**
     * This is shown after a successful forgot-password request, and its okay button closes the
     * whole activity.
     */
    private fun showForgotPasswordResultView() {
        // HIDE UNUSED VIEWS
        setToolbarVisible(false)
        views.resetPasswordContainer.visibility = View.GONE

        views.resetPasswordResultContainer.apply {
            setBackgroundColor(requireContext().resolveThemeAttribute(R.attr.colorSecondary))
            visibility = View.VISIBLE
        }

        views.resultMessage.text = getString(R.string.reset_password_result_message)

        views.resetPasswordResultMessageCall.apply {
            visibility = View.VISIBLE
            val contactLabel = resources.getString(ContactMethod.default.contactResID)
            val label = getString(R.string.reset_password_result_message_call, contactLabel)

            setupFormDescription(
                label = label,
                channelLabel = contactLabel,
                channelColorAttr = R.attr.colorOnSecondary,
                stringView = this,
            )
        }

        views.okayButton.setOnClickListener {
            activity?.finish()
        }
    }

    /**
     * The invalid-token view hides both forms, shows the error view and turns the submit button
     * into a retry button.
     */
    private fun showInvalidTokenError() {
        setToolbarVisible(false)

        views.forgotPasswordFormView.visibility = View.GONE
        views.resetPasswordFormView.visibility = View.GONE

        // ERROR VIEW
        views.errorView.visibility = View.VISIBLE

        // PREFERRED CONTACT METHOD TEXT.
        val contactMethodLabel = resources.getString(ContactMethod.default.contactResID)
        val errorMessage = getString(
            R.string.update_password_error_contact_player_services,
            contactMethodLabel
        )

        setupFormDescription(
            label = errorMessage,
            channelLabel = contactMethodLabel,
            channelColorAttr = R.attr.colorSecondary,
            views.errorView.findViewById(R.id.error_view_secondary_message)
        )

        // BOTTOM CONTENT
        views.resetPasswordContainer.apply {
            setBackgroundColor(requireContext().resolveThemeAttribute(R.attr.colorPrimary))
            visibility = View.VISIBLE
        }

        // DEFINED COLORS STATES
        val darkText = requireContext().resolveThemeAttribute(R.attr.colorOnPrimary)

        views.resetPasswordCancelButton.apply {
            visibility = View.VISIBLE
            setStrokeColor(ColorStateList.valueOf(darkText))
            setTextColor(darkText)
        }

        views.resetButton.apply {
            // ENABLE BUTTON AND RETRY
            isEnabled = true
            visibility = View.VISIBLE
            setStrokeColor(ColorStateList.valueOf(darkText))
            setTextColor(darkText)

            text = getString(R.string.retry_action)
            // This replaces the submit listener, so the button stops submitting until a form setup
            // method calls setupFormButtons again. Retrying clears the view model's username and
            // token.
            setOnClickListener {
                viewModel.setResetData(null, null)
            }
        }

    }

    /**
     * Only the pair's first value is used here, and it is shown as the username.
     */
    private fun showUpdatePasswordForm(username: Pair<String, String>) {
        activeFormView = views.resetPasswordFormView
        setToolbarTitle(getString(R.string.forgot_password_form_header_title))

        // HIDE UNUSED VIEWS
        views.errorView.visibility = View.GONE
        views.resetPasswordResultContainer.visibility = View.GONE
        views.forgotPasswordFormView.visibility = View.GONE

        // setup reset form view visibility
        views.resetPasswordContainer.apply {
            setBackgroundColor(requireContext().resolveThemeAttribute(R.attr.colorSurface))
            visibility = View.VISIBLE
        }

        views.resetPasswordFormView.apply {
            setUserName(username.first)
            visibility = View.VISIBLE
        }

        views.forgotPasswordFormDescription.text = resources.getString(R.string.reset_password_form_description)

        val strokeColors = requireContext().getColorStateList(R.color.btn_stroke_color_selector)
        val textColors = requireContext().getColorStateList(R.color.btn_text_color_selector)

        views.resetButton.apply {
            visibility = View.VISIBLE
            // Define button color states
            setStrokeColor(strokeColors) // stroke value
            setTextColor(textColors)
            text = getString(R.string.forgot_password_reset_title)
            // As in the forgot form, the starting enabled state reflects the reset form's current
            // validity.
            isEnabled = views.resetPasswordFormView.isFormValid
        }

        // setup cancel button visibility/color
        views.resetPasswordCancelButton.apply {
            setStrokeColor(strokeColors)
            setTextColor(textColors)
            visibility = View.VISIBLE
        }
        setupFormButtons()
    }

    /**
     * This is shown after a successful password update. The okay button becomes a sign-in action.
     */
    private fun showUpdatePasswordSuccess() {
        setToolbarVisible(false)

        // HIDE UNUSED VIEWS
        views.resetPasswordContainer.visibility = View.GONE
        views.resetPasswordResultMessageCall.visibility = View.GONE

        // SETUP SUCCESS VIEW
        views.resetPasswordResultContainer.apply {
            setBackgroundColor(requireContext().resolveThemeAttribute(R.attr.colorAction))
            visibility = View.VISIBLE
        }

        views.resultHeader.text = resources.getString(R.string.success_header)

        views.resultMessage.text = resources.getString(R.string.reset_password_update_success)

        views.okayButton.apply {
            text = resources.getString(R.string.sign_in)
            setOnClickListener {
                // Navigate to sign in view
                goToSignIn = true
                dismiss()
            }
        }
    }

    override fun bindContentView(view: View): ResetPasswordBinding {
        return ResetPasswordBinding.bind(view)
    }

    /**
     * The activity is finished only when the reset flow is dismissed without choosing sign-in.
     * Dismissing during the forgot flow leaves the activity open.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // User has cancelled the update password form
        if (activeFormView.resetState == ResetPasswordStates.RESET_PASSWORD && !goToSignIn) activity?.finish()
    }

    override fun onStop() {
        super.onStop()
        // An indefinite snackbar would otherwise stay on screen after the sheet stops.
        snackbar?.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observers are registered first, so the data set on the next line is handled as soon
        // as the view model emits it.
        setupObservers()

        viewModel.setResetData(username, resetToken)
    }
}
