/*
 * Shows one offer's details, loaded by the view model from the navigation arguments, and drives a
 * single action button whose behaviour depends on the offer's action type. onViewCreated starts
 * the load and observes three streams: the offer itself, login requests, and error messages shown
 * in an indefinite snackbar. A button click either goes to today's races, opens the funding
 * screen, or asks the view model to claim the offer. Claiming shows the button as loading until
 * the offer observer emits, an error event arrives, or the login screen returns a result. Results
 * from the login and funding screens come back through two launchers set up as properties, and
 * either result can route on to today's races.
 */
package com.zalrolin.android.features.offers.offerDetails

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import databinding.FragmentOfferDetailsBinding
import app.model.status.Offer
import app.model.status.formatExpiration
import app.util.format
import app.util.getEmpty
import app.util.stripSiteLinks

import com.google.android.material.snackbar.Snackbar
import com.zalrolin.android.NavActions
import com.zalrolin.android.R
import com.zalrolin.android.components.TriStateLoadingButton
import com.zalrolin.android.data.enums.FeatureToggles
import com.zalrolin.android.data.enums.OfferActionTypes
import com.zalrolin.android.data.enums.offers.OfferTemplates
import com.zalrolin.android.features.LoadingSpinnerProvider
import com.zalrolin.android.features.common.loadImage
import com.zalrolin.android.features.funding.FundingActivity
import com.zalrolin.android.features.login.LoginActivity

class OfferDetailsFragment : Hilt_OfferDetailsFragment<FragmentOfferDetailsBinding>() {

    override val screenName = "Offer Details Screen"
    private val viewModel: OfferDetailsViewModel by viewModels()
    private val navArgs: OfferDetailsFragmentArgs by navArgs()
    private var snackbar: Snackbar? = null

    /**
     * Registered in a property initializer so that registration happens while the fragment is
     * being constructed, before it is created, which the Activity Result API requires.
     */
    private val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            views.actionButton.stopLoading()
            // A result with no data intent counts as not funded, so the button only leaves its
            // loading state.
            val isAccountFunded = activityResult.data?.let { data -> LoginActivity.getIsAccountFunded(data) } ?: false
            viewModel.offer?.run {
                // The screen is left only for a funded account on a RegDeposit offer. Any other
                // combination keeps the user on the details screen.
                val shouldNavigateAway = isAccountFunded && offerType == OfferTemplates.RegDeposit
                if (shouldNavigateAway) {
                    navigateToTodaysRaces()
                }
            }
        }

    /**
     * Only RESULT_OK leaves this screen. A cancelled funding flow returns to the details
     * unchanged.
     */
    private val fundingActivityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            if (activityResult.resultCode == Activity.RESULT_OK) {
                navigateToTodaysRaces()
            }
        }

    private fun navigateToFunding() {
        // If the offer is not loaded or has no minAmount, both the formatted amount and the
        // warning are passed as null. The funding ids then default to an empty list.
        val minimumAmount = viewModel.offer?.minAmount
        val warningMessage = minimumAmount?.run { getString(R.string.offer_deposit_warning) }
        fundingActivityLauncher.launch(
            FundingActivity.newIntent(
                requireContext(),
                minimumAmount?.run { format(minimumAmount) },
                warningMessage,
                viewModel.offer?.fundingIds ?: emptyList()
        ))
    }

    private fun navigateToTodaysRaces() {
        findNavController().navigate(NavActions.toTodaysRaces())
    }

    /**
     * Action types with no case here, such as CLAIMED or EXPIRED, make a click do nothing.
     */
    private fun onActionButtonClick(actionType: OfferActionTypes) = when (actionType) {
        OfferActionTypes.BET_NOW -> navigateToTodaysRaces()
        OfferActionTypes.DEPOSIT_NOW -> navigateToFunding()
        // With the offers toggle off, a claim acts like bet now. Otherwise the loading state
        // started here is cleared by the offer observer, the error observer, or the login
        // launcher.
        OfferActionTypes.CLAIM_NOW -> if (FeatureToggles.SHOW_OFFERS.enabled) {
            views.actionButton.startLoading()
            viewModel.claimOffer()
        } else {
            navigateToTodaysRaces()
        }
        else -> { }
    }

    private fun setupActionButton(actionType: OfferActionTypes?) {
        // A null action type hides the button. setupActionButtonState may still hide it for
        // finished offers.
        views.actionButton.isVisible = actionType != null
        actionType?.run {
            setupActionButtonState(actionType)
            views.actionButton.setOnClickListener { onActionButtonClick(actionType) }
            views.actionButton.text = getString(actionType.description)
        }
    }

    /**
     * For example, CLAIMED while not loading hides the button and shows doneStatus with an icon.
     * EXPIRED shows doneStatus with text only. CLAIM_NOW resets the button to Normal, and
     * DEPOSIT_NOW finishes it with the deposit label.
     */
    private fun setupActionButtonState(actionType: OfferActionTypes) {
        views.apply {
            val loading = actionButton.isLoading
            // A loading button stays visible even when the offer is claimed or expired
            val isOfferInFinishedState = !loading && (actionType == OfferActionTypes.CLAIMED
                    || actionType == OfferActionTypes.EXPIRED)
            actionButton.isVisible = !isOfferInFinishedState
            doneStatus.isVisible = isOfferInFinishedState

            if (actionButton.isVisible) {
                when (actionType) {
                    OfferActionTypes.CLAIM_NOW -> {
                        actionButton.buttonState = TriStateLoadingButton.Companion.ButtonState.Normal
                    }
                    else -> {
                        actionButton.finish {
                            it.text = when (actionType) {
                                OfferActionTypes.DEPOSIT_NOW -> getString(R.string.deposit_now_action)
                                else -> getString(R.string.action_bet_now)
                            }
                        }
                    }
                }
            }

            if (doneStatus.isVisible) {
                val showStatusIcon = actionType == OfferActionTypes.CLAIMED
                statusIcon.isVisible = showStatusIcon

                val statusBodyText = when (actionType) {
                    OfferActionTypes.CLAIMED -> getString(R.string.claimed_offer_summary_completed_title)
                    OfferActionTypes.EXPIRED -> getString(R.string.offer_action_expired)
                    else -> String.getEmpty()
                }
                statusText.text = statusBodyText
            }
        }
    }

    private fun showOfferDetails(offer : Offer) {
        views.apply {
            offerDetailsGroup.isVisible = true
            offerNotFound.isVisible = false
            title.text = offer.name
            expiration.text = offer.formatExpiration(context = requireContext())
            description.text = offer.description.stripSiteLinks()
            offerImage.loadImage(offer.fullImageUrl, offer.getIconResId())
            // A null howToWin falls back to the default text; a non-null one has its site links
            // stripped like the description.
            howToWin.text = offer.howToWin?.stripSiteLinks() ?: getString(R.string.offer_how_to_win_default)
            setupActionButton(offer.actionType)
        }
    }

    private fun showOfferNotFound() {
        views.apply {
            offerDetailsGroup.isVisible = false
            offerNotFound.isVisible = true
        }
    }

    /**
     * The snackbar is attached to views.root, so it is dismissed along with the view. The
     * activity's spinner is hidden using this fragment's id.
     */
    override fun onDestroyView() {
        snackbar?.dismiss()
        (activity as? LoadingSpinnerProvider)?.hideLoadingSpinner(id)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Navigation is requested here, but the load and the observers below are still set up.
        if (!FeatureToggles.SHOW_OFFERS.enabled) {
            navigateToTodaysRaces()
        }
        views.loadingSpinner.isVisible = true

        // Every emission hides the spinner and ends any claim loading. A null offer switches the
        // layout to the not-found group.
        viewModel.loadOffer(
            offerCode = navArgs.offerCode,
            offerId = navArgs.offerId,
            uuid = navArgs.uuid
        ).observe(viewLifecycleOwner) { offer ->
            views.loadingSpinner.isGone = true
            views.actionButton.stopLoading()
            if (offer == null) showOfferNotFound()
            else showOfferDetails(offer)
        }

        // A null from consume() or an offer that is not loaded skips the launch. The event's
        // boolean is passed as launchRegistration, and the launcher's callback later handles the
        // result.
        viewModel.requestLogin.observe(viewLifecycleOwner) { event ->
            event.consume()?.let { isAccountFunded ->
                viewModel.offer?.let { offer ->
                    activityResultLauncher.launch(
                        LoginActivity.newIntent(
                            requireContext(),
                            launchRegistration = isAccountFunded,
                            offerCode = offer.offerCode
                        )
                    )
                }
            }
        }

        viewModel.errorLiveData.observe(viewLifecycleOwner) { event ->
            val messageId = event.consume()
            // Loading is stopped before the message check, so even an already consumed event
            // resets the button.
            views.actionButton.stopLoading()
            messageId?.let { message ->
                val snackbar = Snackbar.make(
                    views.root,
                    message,
                    Snackbar.LENGTH_INDEFINITE
                )
                val snackAction = getString(R.string.ok_action)
                snackbar.setAction(snackAction) {
                    snackbar.dismiss()
                }
                snackbar.show()
                // The reference is kept so that onDestroyView can dismiss the indefinite snackbar.
                this@OfferDetailsFragment.snackbar = snackbar
            }
        }
    }

    /**
     * attachToRoot is false so the fragment system adds the view itself, while parent still
     * provides the layout parameters.
     */
    override fun inflate(inflater: LayoutInflater, parent: ViewGroup?): FragmentOfferDetailsBinding {
        return FragmentOfferDetailsBinding.inflate(inflater, parent, false)
    }
}
