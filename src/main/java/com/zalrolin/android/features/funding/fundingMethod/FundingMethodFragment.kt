/*
 * Runs one deposit or withdrawal screen. Once the user is logged in, onStart asks the view model
 * to load the method named in the navigation arguments, then builds the UI from each FundingForm
 * it publishes: title, amount input, an optional stub-inflated form, terms link, disclaimer, fees
 * and withdraw balances. Submitting passes the amount and form data to the view model. It answers
 * through LiveData: errors become a snackbar, an error card, a dialog or a navigate-up; external
 * verification becomes a navigation; a finished transaction shows a pending or success bottom
 * sheet. The submit button starts loading on submit, and the error and completion observers stop
 * it.
 */
package com.zalrolin.android.features.funding.fundingMethod

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navOptions
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.zalrolin.android.R
import com.zalrolin.android.components.FundingInputView
import com.zalrolin.android.data.enums.FundingActions
import com.zalrolin.android.features.funding.FundingActivity
import com.zalrolin.android.features.funding.fundingErrorDialog.FundingErrorDialogFragment
import com.zalrolin.android.features.funding.fundingMethodList.DepositPendingBottomSheet
import com.zalrolin.android.features.getToolbarContainer
import com.zalrolin.android.features.login.LoginActivity
import com.zalrolin.android.features.races.todaysRaces.TodaysRacesFragmentDirections
import dagger.hilt.android.AndroidEntryPoint
import app.binding.FragmentFundingMethodBinding
import app.funding.FundingForm
import app.funding.WithdrawBalanceProvider
import app.screens.TermsConditionsFragment
import app.util.createSpannable
import app.util.empty
import app.util.parseOrDefault
import java.math.BigDecimal

/**
 * The type parameter is the binding returned by inflate, and the view fields below are read
 * through views.
 */
@AndroidEntryPoint
class FundingMethodFragment :
    Hilt_FundingMethodFragment<FragmentFundingMethodBinding>() {

    /**
     * Null until setupFormView inflates the form stub, and cleared in onDestroyView so a new view
     * inflates its own form. validateForm treats a null form as valid.
     */
    private var formView: FundingMethodForm? = null
    /**
     * Kept only to show that the disclaimer stub was already inflated for the current view.
     */
    private var disclaimerView: ConstraintLayout? = null
    private val viewModel: FundingMethodViewModel by viewModels()
    private val navigationArgs: FundingMethodFragmentArgs by navArgs()
    /**
     * Kept so a new recoverable error, a new submit or onStop can dismiss the bar that is showing.
     */
    private var snackbar: Snackbar? = null

    /**
     * Inflated with attachToParent false, so the caller attaches the root view.
     */
    override fun inflate(
        inflater: LayoutInflater,
        group: ViewGroup?
    ) = FragmentFundingMethodBinding.inflate(inflater, group, false)

    /**
     * The two parts are joined with one space, e.g. "Card" and "Deposit" give "Card Deposit".
     */
    private fun setTitle(input: String, title: String) {
        activity?.getToolbarContainer()?.setTitle("$input $title")
    }

    /**
     * A null or blank input clears the subtitle. Any other value is formatted into the
     * funding_account_number string.
     */
    private fun setSubTitle(input: String?) {
        var sub = input ?: String.empty()
        if (!sub.isBlank()) {
            sub = getString(R.string.funding_account_number, input)
        }
        activity?.getToolbarContainer()?.setSubTitle(sub)
    }

    /**
     * A null termsResId hides the link and skips the rest. The dialog text itself comes from fixed
     * string resources, not from the form.
     */
    private fun setupTermsConditions(form: FundingForm) {
        if (form.termsResId?.toString()?.isNotEmpty() != true) {
            views.termsLink.isVisible = false
            return
        }

        val fragmentManager: FragmentManager = childFragmentManager

        // Ensure we don't have an existing terms dialog showing
        val existingDialog = fragmentManager.findFragmentByTag(TermsConditionsFragment.getTag()) as? TermsConditionsFragment
        // This runs on every fundingMethod emission, so an earlier dialog under the same tag is
        // dismissed first and two never stack.
        existingDialog?.dismiss()

        val linkText = getString(R.string.funding_method_terms_conditions_link)
        val terms = getString(R.string.funding_ezmoney_terms)
        val title = getString(R.string.funding_terms_authorization_agreement)
        val subText = getString(R.string.terms_conditions)

        views.termsLink.isVisible = true
        views.termsLink.setOnClickListener {
            TermsConditionsFragment.newInstance(terms, title)
                .show(fragmentManager, TermsConditionsFragment.getTag())
        }

        // The span covers the first match of the terms_conditions text inside the link text. For
        // example, "Read the Terms and Conditions" with "Terms and Conditions" gives start 9 and
        // end 29. If there is no match, startIndex is -1.
        val startIndex = linkText.indexOf(subText)
        val endIndex = startIndex + subText.length

        val formatted = linkText.createSpannable(
            startIndex,
            endIndex
        )

        views.termsLink.text = formatted
    }

    /**
     * Does nothing when the fragment has no activity. Any view in the window would work as the
     * token source.
     */
    private fun closeKeyboard() {
        (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)
            ?.hideSoftInputFromWindow(views.submitButton.windowToken, 0)
    }

    /**
     * Leaving the screen hides the keyboard and any error snackbar, so neither stays over the next
     * screen.
     */
    override fun onStop() {
        super.onStop()
        closeKeyboard()
        snackbar?.dismiss()
    }

    /**
     * Clears the account-number subtitle from the activity's toolbar container so the next screen
     * does not inherit it.
     */
    override fun onDestroy() {
        super.onDestroy()
        activity?.getToolbarContainer()?.setSubTitle(String.empty())
    }

    /**
     * Returns silently when no method has loaded yet.
     */
    private fun onSubmitClicked() {
        val currentFundingMethod = viewModel.currentFundingMethod ?: return

        closeKeyboard()
        snackbar?.dismiss()
        formView?.validateForm()

        // When showForm is false, no form was inflated (setupFormView checks the same call), so
        // isValid is false but submission goes ahead with empty data. When showForm is true, an
        // invalid form stops here, and so does a missing one, because null == true is false.
        val isReplace = viewModel.showForm(navigationArgs.replaceAccount)
        val isValid = isReplace && formView?.isFormValid() == true
        if (isReplace && !isValid) {
            return
        }

        // The fundingError or transactionComplete observer stops the loading state.
        views.submitButton.startLoading()

        val formData: Map<String, String> = formView?.formData ?: mapOf()
        // Without a form, the request is sent as not a replacement.
        val replace = formView?.showReplaceForm ?: false

        viewModel.submitTransaction(formData, replace, currentFundingMethod)
    }

    /**
     * Returns while a request is in flight so the button is not re-enabled mid-submit.
     */
    private fun validateForm() {
        if (views.submitButton.isLoading) return

        // A form that is not a visible view does not block submitting
        val formAsView = formView as? View
        // A null form counts as valid, and so does an inflated form that is GONE or INVISIBLE. A
        // visible form counts only if isFormValid returns true.
        val isValid =
            (formView == null || (formAsView != null && formAsView.visibility != View.VISIBLE) || formView?.isFormValid() == true)
        // Both conditions must hold. For example, a valid amount with a visible invalid form
        // leaves the button disabled.
        views.submitButton.isEnabled = views.inputView.isValidAmount(viewModel.getAmount()) && isValid
    }

    private fun watchForFormUpdates() {
        // Each form update rechecks the button and refreshes the fee from the current method's
        // balance limit.
        viewModel.formUpdated.observe(viewLifecycleOwner) {
            validateForm()
            views.feesView.setTransactionFee(viewModel.currentFundingMethod?.balanceLimit)
        }
    }

    private fun watchForFundingMethodUpdates() {
        // The limits are always passed to the input, but it is told to show them only for
        // deposits.
        viewModel.minMaxChanged.observe(viewLifecycleOwner) { pair ->
            val (min, max) = pair
            views.inputView.showMinMax = viewModel.fundingAction == FundingActions.DEPOSIT
            views.inputView.setMinMax(min, max)
        }
    }

    /**
     * Called on every fundingMethod emission and from the external-method result. The guards make
     * it a no-op when showForm is false, when there is no layout, or when the form exists. A
     * ViewStub can be inflated only once.
     */
    private fun setupFormView(form: FundingForm) {
        val formResId = form.layoutResId
        if (!viewModel.showForm(navigationArgs.replaceAccount)) return
        if (formResId == null) return

        if (formView != null) return

        views.formStub.setLayoutResource(formResId)
        // The layout's root must implement FundingMethodForm, or this cast throws.
        formView = views.formStub.inflate() as FundingMethodForm

        // A replace form is used when navigation asks for one or the method has no account number.
        // With no loaded method, hasAccountNumber is null, so this side is false.
        formView?.showReplaceForm =
            navigationArgs.replaceAccount
                    || viewModel.fundingMethod.value?.hasAccountNumber == false

        formView?.setFormUpdateListener(object : FundingMethodFormUpdateListener {
            override fun onInputUpdated(
                key: String,
                formData: Map<String, String?>,
                replace: Boolean
            ) {
                // Only the data map and the changed key are forwarded. The replace flag is not
                // used here.
                viewModel.onMethodInput(formData as Map<String, String>, key)
            }

            // Once shown, the message stays. Only onViewCreated hides it again.
            override fun onPermanentError(message: String) {
                views.errorMessageView.isVisible = true
                views.errorMessageView.text = message
            }

            override fun onShowDialog(dialog: AppCompatDialogFragment) {
                // Form dialogs go to the child fragment manager, so they belong to this fragment.
                dialog.show(childFragmentManager, "funding_form_dialog")
            }
        })

        // The listener is set before the data, so any update the form reports while taking the
        // data already reaches the view model.
        formView?.setFormData(form)
    }

    /**
     * Branch order matters. A FundingActivity host always wins and finishes with RESULT_OK. A
     * withdrawal returns to accountFragment and keeps it. A deposit on a method that has an
     * account and is not being replaced pops the whole funding_graph. Anything else pops one
     * entry; for example, a deposit with replaceAccount true does only a single pop.
     */
    private fun onDepositSuccessAction(actions: FundingActions?) {
        val navController = findNavController()
        val hasAccount = viewModel.fundingMethod.value?.hasAccountNumber ?: false
        val showGraph = hasAccount && !navigationArgs.replaceAccount
        if (activity is FundingActivity) {
            activity?.apply {
                setResult(Activity.RESULT_OK)
                finish()
            }
        } else if (actions == FundingActions.WITHDRAW) {
            navController.popBackStack(R.id.accountFragment, false)
        } else if (showGraph && actions == FundingActions.DEPOSIT) {
            navController.popBackStack(R.id.funding_graph, true)
        } else { navController.popBackStack() }
    }

    /**
     * Tapping the action and closing the sheet both lead to the same exit.
     */
    private fun setupDepositSuccessListeners(sheet: DepositSuccessBottomSheet, actions: FundingActions?) {
        sheet.setOnActionCallback {
            onDepositSuccessAction(actions)
        }

        sheet.setOnCloseListener {
            onDepositSuccessAction(actions)
        }
    }

    /**
     * The spinner is hidden on every delivery, even when the event was already consumed.
     */
    private fun setupErrorHandling() {
        viewModel.fundingError.observe(viewLifecycleOwner) {
            views.loadingSpinner.isVisible = false
            val event = it.consume()

            val requiresCard = viewModel.currentFundingMethod?.isCardRequired

            // A value that was already consumed, such as one redelivered to a new view, ends here
            // and leaves the button as it is.
            val (type, id) = event ?: return@observe
            views.submitButton.stopLoading()

            when (type) {
                FundErrorEvent.RECOVERABLE -> {
                    snackbar?.dismiss()

                    // The bar shows the string resource carried by the event. Its OK action has an
                    // empty body, so tapping it only dismisses the bar.
                    snackbar = Snackbar.make(
                        views.submitButton,
                        id,
                        Snackbar.LENGTH_INDEFINITE
                    )
                    snackbar!!.setAction(R.string.ok_action) { }
                    snackbar!!.setDuration(Snackbar.LENGTH_LONG)
                    snackbar!!.show()
                }
                FundErrorEvent.PERMANENT -> {
                    // The card stays until its dismiss button, set up in onViewCreated, clears it.
                    views.errorCardMessage.text = getString(id)
                    views.errorCard.isVisible = true
                }
                FundErrorEvent.FULL_SCREEN -> {
                    // With no loaded method, nothing is shown for this error.
                    viewModel.fundingMethod.value?.let {
                        val errorMessage = getString(id)
                        val errorDialog = FundingErrorDialogFragment.createServiceUnavailableDialog(
                            requireContext(),
                            it,
                            errorMessage,
                            null
                        )
                        errorDialog.show(childFragmentManager, "funding_error_dialog")
                    }
                }
                // These four types all leave the screen by navigating up.
                FundErrorEvent.LAST_USED_LOCKED -> findNavController().navigateUp()
                FundErrorEvent.INVALID_METHOD -> findNavController().navigateUp()
                FundErrorEvent.INVALID_ACTION -> findNavController().navigateUp()
                FundErrorEvent.NO_METHOD_AVAILABLE -> findNavController().navigateUp()
                else -> Unit
            }
        }
    }

    /**
     * The stub is inflated at most once per view, but its visibility is set on every call. After
     * inflation, ViewStub passes visibility on to the inflated layout, so a later form without a
     * disclaimer hides it.
     */
    private fun setupDisclaimer(form: FundingForm) {
        val disclaimer = form.errorResId

        if (disclaimer != null && disclaimerView == null) {
            views.disclaimerStub.setLayoutResource(disclaimer)
            disclaimerView = views.disclaimerStub.inflate() as ConstraintLayout
        }

        views.disclaimerStub.visibility = if (disclaimer != null) View.VISIBLE else View.GONE
        // The disclaimer text view is hidden whenever its text is blank, whatever the stub's
        // state.
        views.disclaimer.visibility = if (views.disclaimer.text.isBlank()) View.GONE else View.VISIBLE
    }

    /**
     * Request code 0 is the login started in onCreate. If the user is still not logged in on
     * return, whatever the resultCode, the app navigates home.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            requestCode == 0 && !viewModel.isUserLoggedIn -> {
                findNavController().navigate(TodaysRacesFragmentDirections.actionHome())
            }
        }
    }

    /**
     * Runs once per fragment instance, unlike the observers in onStart, so the login launch and
     * the result listener are registered only once.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (!viewModel.isUserLoggedIn) {
            startActivityForResult(LoginActivity.newIntent(requireContext(), false), 0)
        }

        // The listener key is the view model's externalMethodRequestCode, the same code passed to
        // getVerificationResult in onStart.
        setFragmentResultListener(viewModel.externalMethodRequestCode) { _, bundle ->
            // The form may not be set up yet when the external method returns, so set it up before reading its data
            viewModel.currentFundingMethod?.let {
                setupFormView(it)
            }

            // Without a form, an empty map goes with the result. The loading state is stopped
            // later by the error or completion observers.
            val formData: Map<String, String> = formView?.formData ?: mapOf()
            views.submitButton.startLoading()

            viewModel.onExternalMethodResult(bundle, formData)
        }
    }

    /**
     * onStart runs again after each stop, so every observer below is removed before it is added.
     * Without that, each event would be handled more than once. loadFundingMethod is also called
     * again on every start.
     */
    override fun onStart() {
        super.onStart()
        if (viewModel.isUserLoggedIn) {
            views.loadingSpinner.isVisible = true

            // -1 is used when the amount argument cannot be parsed.
            val suggestedAmount = navigationArgs.amount.parseOrDefault(-1)
            viewModel.loadFundingMethod(
                navigationArgs.fundingAction,
                navigationArgs.fundingMethod,
                suggestedAmount,
                navigationArgs.amountWarningText
            )

            viewModel.fundingMethod.removeObservers(viewLifecycleOwner)
            viewModel.fundingMethod.observe(viewLifecycleOwner) {
                when {
                    // A locked method shows a dialog whose action pops this screen.
                    it.isLocked -> {
                        FundingErrorDialogFragment.createInvalidAccountDialog(
                            requireContext(),
                            it
                        )
                            .apply {
                                setOnActionListener {
                                    this@FundingMethodFragment.findNavController().popBackStack()
                                }
                            }
                            .show(childFragmentManager, "funding_error_dialog")
                    }
                    it.isCardRequired -> {
                        // A card-required method gets only its title here. The content views keep
                        // their current visibility.
                        setTitle(getString(it.displayName), viewModel.fundingAction.displayName)
                    }
                    else -> {
                        // Navigation Tracking
                        eventManager.trackScreen("${getString(it.displayName)} ${viewModel.fundingAction.displayName} Screen", this::class)

                        setTitle(getString(it.displayName), viewModel.fundingAction.displayName)

                        views.methodContent.isVisible = true
                        views.inputView.isVisible = true
                        // The input takes its amount from the view model, not from the navigation
                        // arguments.
                        views.inputView.setAmount(viewModel.getAmount())
                        views.inputView.showMinMax = viewModel.fundingAction == FundingActions.DEPOSIT
                        views.submitButton.isVisible = true
                        views.submitButton.text = it.fundingActionName
                        // The icon is set only when the method has one. Nothing here clears an
                        // icon set by an earlier emission.
                        it.optionalResId?.let { iconResId ->
                            views.submitButton.icon =
                                AppCompatResources.getDrawable(requireContext(), iconResId)
                            views.submitButton.iconGravity =
                                MaterialButton.ICON_GRAVITY_TEXT_START
                        }

                        setupFormView(it)

                        // With text inputs in the form, the IME action is Next so the keyboard
                        // moves on into the form. Otherwise it is Done.
                        if (viewModel.displayKeyboard) {
                            views.inputView.imeOptions =
                                if (formView?.hasTextInputs == true) EditorInfo.IME_ACTION_NEXT else EditorInfo.IME_ACTION_DONE
                            views.inputView.requestFocus()
                        }

                        // Runs after setupFormView so a newly inflated form is counted.
                        validateForm()
                        setupTermsConditions(it)
                        setupDisclaimer(it)

                        // The fees view starts hidden in onViewCreated and is shown only when
                        // there is a balance limit. Nothing here hides it again.
                        if (it.balanceLimit != null) {
                            views.feesView.isVisible = true
                            views.feesView.bind(
                                viewModel.getAmount(),
                                it.balanceLimit!!,
                                getString(it.displayNameResId),
                                it.fundingMethod.fundingAction
                            )
                        }

                        // Update the balance data
                        views.withdrawBalanceView.isVisible = it.fundingMethod.fundingAction == FundingActions.WITHDRAW
                        // Balances are filled only when the method provides withdraw balance data.
                        if (it is WithdrawBalanceProvider) {
                            it.withdrawBalanceData?.let { balanceData ->
                                views.withdrawBalanceView.updateBalances(
                                    balanceData.accountBalance,
                                    balanceData.availableBalance,
                                    balanceData.pendingBonus,
                                    balanceData.pendingEzMoney,
                                    balanceData.pendingPayPal
                                )
                            }
                        }
                    }
                }

                // Runs after every branch, so the spinner never stays on once a method has
                // arrived.
                views.loadingSpinner.isVisible = false
            }

            viewModel.accountInfo.removeObservers(viewLifecycleOwner)
            viewModel.accountInfo.observe(viewLifecycleOwner) {
                setSubTitle(it)
            }

            viewModel.launchExternalFundingMethod.removeObservers(viewLifecycleOwner)
            viewModel.launchExternalFundingMethod.observe(viewLifecycleOwner) {
                // Each event is handled once, and only while a method is loaded. A null direction
                // means no navigation.
                val action = it.consume() ?: return@observe
                val method = viewModel.currentFundingMethod ?: return@observe
                val navDirection =
                    method.getVerificationResult(action, viewModel.externalMethodRequestCode)

                if (navDirection != null) {
                    // For card-required methods, everything above fundingMethodListFragment is
                    // popped first, so going back from the verification screen returns to the
                    // list.
                    val options =
                        if (method.isCardRequired) navOptions {
                            popUpTo(R.id.fundingMethodListFragment)
                        }
                        else null

                    findNavController().navigate(navDirection, options)
                }
            }

            viewModel.transactionComplete.removeObservers(viewLifecycleOwner)
            viewModel.transactionComplete.observe(viewLifecycleOwner) {
                // The action is read when the result arrives and is captured by the success
                // sheet's listeners.
                val result = it.consume() ?: return@observe
                val action = viewModel.fundingAction

                // A pending deposit shows the pending sheet, whose listeners are not set here,
                // instead of the success sheet.
                if (result.isDepositPending) {
                    val fundingMethodTitleName = viewModel.currentFundingMethod?.let { method ->
                        resources.getString(method.displayName)
                    } ?: String.empty()
                    val sheet =
                        DepositPendingBottomSheet.createInstance(fundingMethodTitleName)
                    sheet.show(childFragmentManager, DepositPendingBottomSheet.TAG)
                } else {
                    val sheet = DepositSuccessBottomSheet.create(result.successMessage, result.newBalance)
                    setupDepositSuccessListeners(sheet, action)
                    sheet.show(childFragmentManager, DepositSuccessBottomSheet.TAG)
                }

                // Runs after either sheet, ending the loading started by submit or by the
                // external-method result.
                views.submitButton.stopLoading()
            }
        }
    }

    /**
     * The fragment outlives its view, so references into the view are cleared before super.
     */
    override fun onDestroyView() {
        formView = null
        disclaimerView = null

        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        disableScrollableToolbar()

        // Both error areas start hidden for each new view.
        views.errorMessageView.isVisible = false
        views.errorCard.isVisible = false
        views.errorCardDismiss.setOnClickListener {
            views.errorCardMessage.text = String.empty()
            views.errorCard.isVisible = false
        }

        // The suggested amount and warning come from the navigation arguments before the listener
        // is attached.
        views.inputView.suggestedAmount = navigationArgs.amount.parseOrDefault(-1)
        views.inputView.setWarningText(navigationArgs.amountWarningText ?: String.empty())
        views.inputView.setFundingInputListener(object : FundingInputView.FundingInputListener {
            override fun onAmountChanged(value: BigDecimal) {
                // Every amount change goes to both the view model and the fees view.
                viewModel.setAmount(value)
                views.feesView.setAmount(value)
            }

            override fun onMinMaxError(
                value: BigDecimal,
                isBelowMin: Boolean,
                isAboveMax: Boolean,
                youWarning: Boolean
            ) {
                // Only the warning flag is forwarded. The value and the below/above flags are not
                // used.
                viewModel.onMinMaxError(youWarning)
            }
        })

        views.feesView.isVisible = false

        views.withdrawBalanceView.apply {
            // Input updates from the balance view are ignored. Only its dialogs are shown.
            setFormUpdateListener(object : FundingMethodFormUpdateListener {
                override fun onInputUpdated(
                    key: String,
                    formData: Map<String, String?>,
                    replace: Boolean
                ) {
                }

                override fun onShowDialog(dialog: AppCompatDialogFragment) {
                    dialog.show(childFragmentManager, "withdraw_form_dialog")
                }
            })
            isVisible = false
        }

        views.submitButton.setOnClickListener { onSubmitClicked() }

        // These observers are registered once per view here, while the ones in onStart are
        // re-registered on every start.
        setupErrorHandling()
        watchForFormUpdates()
        watchForFundingMethodUpdates()

        // Seeds the view model with the input's current value before any change is reported.
        viewModel.setAmount(views.inputView.currencyValue)

        // If our dialog is already here, bind the close/action listeners
        (childFragmentManager.findFragmentByTag(DepositSuccessBottomSheet.TAG) as? DepositSuccessBottomSheet)?.let {
            // A sheet restored by the child fragment manager comes back without its callbacks, so
            // they are set again. The action is rebuilt from the navigation argument string.
            setupDepositSuccessListeners(it, FundingActions.fromString(navigationArgs.fundingAction))
        }
    }

    companion object
}
