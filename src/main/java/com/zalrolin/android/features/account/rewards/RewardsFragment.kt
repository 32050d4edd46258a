/*
 * Shows the user's rewards points and cash value and lets them redeem a chosen claim amount. On
 * view creation it stops early when the rewards toggle is off. Otherwise it either launches login
 * or loads the form, and the login result decides between loading the form and going home.
 * loadRewardsForm shows a spinner and observes the view model's account values to fill either the
 * claim form or an error view. It also observes redeem success and failure to stop the redeem
 * button's loading state; success opens a bottom sheet whose close or action returns to the
 * account screen.
 */
package com.zalrolin.android.features.account.rewards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.binding.RewardsFragmentBinding
import com.zalrolin.android.NavActions
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.ContactMethod
import com.zalrolin.android.data.enums.FeatureToggles
import com.zalrolin.android.features.funding.fundingMethod.DepositSuccessBottomSheet
import com.zalrolin.android.features.getLoadingSpinnerProvider
import com.zalrolin.android.features.login.LoginActivity
import com.zalrolin.android.features.races.todaysRaces.TodaysRacesFragmentDirections
import com.zalrolin.android.features.rewards.RewardsRedeemListAdapter
import dagger.hilt.android.AndroidEntryPoint
import app.rewards.RewardsData as RewardsAccountValues
import app.util.toFormattedString
import app.util.toNumericString

@AndroidEntryPoint
class RewardsFragment : Hilt_RewardsFragment<RewardsFragmentBinding>() {
    override val screenName: String = "Rewards Screen"
    private val viewModel : RewardsViewModel by viewModels()

    /**
     * Registered as a field so it exists before the fragment starts. The result code is ignored:
     * only the login state after returning decides between loading the form and navigating home.
     */
    private val activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (viewModel.isUserLoggedIn()) {
            loadRewardsForm()
        } else {
            findNavController().navigate(TodaysRacesFragmentDirections.actionHome())
        }
    }
    override fun inflate(inflater: LayoutInflater, container: ViewGroup?): RewardsFragmentBinding {
        return RewardsFragmentBinding.inflate(inflater, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The spinner is keyed by this fragment's id, so this hides one left showing by
        // loadRewardsForm if the view goes away before the account values arrive.
        requireActivity().getLoadingSpinnerProvider()?.hideLoadingSpinner(id)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        checkIfFeatureToggleEnabled()
        // The helper above navigates away but does not return, so the toggle is checked again here
        // to skip all remaining setup.
        if (!FeatureToggles.REWARDS.enabled) return
        if (!viewModel.isUserLoggedIn()) {
            activityResultLauncher.launch(LoginActivity.newIntent(requireContext()))
        } else {
            loadRewardsForm()
        }

        views.rewardsRedeemButton.setOnClickListener {
            views.rewardsRedeemButton.startLoading()
            // The selected item's text goes through toNumericString and toIntOrNull, so text that
            // does not parse as an Int is passed on as null.
            viewModel.redeemRewardsPoints(
                views.claimAmountDropdown.selectedItem
                    .toString()
                    .toNumericString()
                    .toIntOrNull(),
            )
        }

        views.rewardsErrorView.setButtonClickListener {
            findNavController().popBackStack()
        }

        // A bottom sheet restored by the child fragment manager after recreation no longer has the
        // callbacks set in loadRewardsForm, so they are attached again here.
        childFragmentManager.findFragmentByTag(DepositSuccessBottomSheet.TAG)?.let {
            if (it is DepositSuccessBottomSheet) {
                setupSuccessBottomSheetListeners(it)
            }
        }
    }

    private fun checkIfFeatureToggleEnabled() {
        if (!FeatureToggles.REWARDS.enabled) {
            findNavController().navigate(NavActions.featureDisabledAction())
        }
    }

    private fun loadRewardsForm() {
        requireActivity().getLoadingSpinnerProvider()?.showLoadingSpinner(id)
        viewModel.updateRewardsAccountValues().observe(viewLifecycleOwner) {
            requireActivity().getLoadingSpinnerProvider()?.hideLoadingSpinner(id)
            // Null is checked first because isPinMismatch can only be read on a non-null value.
            // Each error case uses a different message, while valid values fill the form.
            when {
                it == null -> {
                    showNoRewardsError(R.string.rewards_error_body)
                }

                it.isPinMismatch -> {
                    showNoRewardsError(R.string.rewards_error_body_pin_mismatch)
                }

                else -> {
                    updateRewardsClaimForm(it)
                }
            }
        }
        // Clears any failure warning left by an earlier attempt. The sheet hides the new balance
        // and closes itself after 3000 ms.
        viewModel.redeemAmountSuccess.observe(viewLifecycleOwner) { claimAmount ->
            views.claimAmountWarning.visibility = View.GONE
            val message = getString(R.string.rewards_success_message, claimAmount.toFormattedString())
            val dialog = DepositSuccessBottomSheet.create(
                message,
                showNewBalance = false,
                autoDismissMillis = 3000L,
            )
            setupSuccessBottomSheetListeners(dialog)
            dialog.show(childFragmentManager, DepositSuccessBottomSheet.TAG)
            views.rewardsRedeemButton.stopLoading()
        }
        viewModel.redeemAmountFailed.observe(viewLifecycleOwner) {
            views.rewardsRedeemButton.stopLoading()
            views.claimAmountWarning.visibility = View.VISIBLE
            // The failure text includes the default contact method's string, as the error view
            // text does.
            views.claimAmountWarning.text = getString(R.string.rewards_failure_message, getString(ContactMethod.default.contactResID))
        }
    }

    private fun onSuccessDialogDismissed() {
        // Pops back to the account screen and keeps it on the stack, because inclusive is false.
        findNavController().popBackStack(R.id.accountFragment, false)
    }

    /**
     * The action button and the close listener both lead to the same navigation back to the
     * account screen.
     */
    private fun setupSuccessBottomSheetListeners(dialog: DepositSuccessBottomSheet) {
        dialog.setOnActionCallback {
            onSuccessDialogDismissed()
        }
        dialog.setOnCloseListener {
            onSuccessDialogDismissed()
        }
    }

    private fun showNoRewardsError(stringResId: Int) {
        val errorText = getString(stringResId, getString(ContactMethod.default.contactResID))
        views.rewardsErrorView.mainMessage = errorText
        views.rewardsForm.visibility = View.GONE
        views.rewardsErrorView.visibility = View.VISIBLE
    }

    private fun updateRewardsClaimForm(form: RewardsAccountValues) {
        // Balance
        views.rewardsBalanceAmount.text = form.pointsBalance

        // Cash Amount
        views.cashValueAmount.text = form.cashValue.toFormattedString(true)

        // Claim Min Amount
        views.claimAmountMin.text = context?.getString(
            R.string.rewards_claim_amount_min,
            form.minClaimAmount,
        )

        // Spinner Options
        val adapter = RewardsRedeemListAdapter()
        adapter.setupList(form)
        // The list is built from the same values before max selection, so selectItem below can
        // find the maximum claim amount among the options.
        views.claimAmountDropdown.setAdapter(adapter)

        // Claim Max Amount
        views.claimAmountDropdown.selectItem(form.maxClaimAmount)
        views.claimAmountMax.text = context?.getString(R.string.rewards_claim_amount_max, form.maxClaimAmount)

        // Redeem Button
        views.rewardsRedeemButton.isEnabled = form.isRedeemEnabled

        // These visibilities are the opposite of those in showNoRewardsError, so a successful
        // reload after an error shows the form again.
        views.rewardsForm.visibility = View.VISIBLE
        views.rewardsErrorView.visibility = View.GONE
    }
}
