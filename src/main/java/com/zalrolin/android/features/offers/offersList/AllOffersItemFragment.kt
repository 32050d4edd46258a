/*
 * Shows one offer as a pager page. newInstance stores the offer id in the arguments, and
 * onViewCreated reads it back and observes the view model's LiveData. Each emitted offer either
 * fills the card or, when null, swaps it for the error view. setupOfferActionButton wires two
 * buttons: one opens the offer details, and the other leads to today's races or to the funding
 * screen depending on the action type. An OK result from funding also ends on today's races.
 */
package com.zalrolin.android.features.offers.offersList

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import app.binding.AllOffersItemBinding
import app.model.status.Offer
import app.model.status.formatExpiration
import app.util.DecimalParser
import com.zalrolin.android.NavActions
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.OfferActionTypes
import com.zalrolin.android.data.enums.offers.OfferStatus
import com.zalrolin.android.features.common.loadImage
import com.zalrolin.android.features.funding.FundingActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AllOffersItemFragment : Hilt_AllOffersItemFragment<AllOffersItemBinding>() {

    private val viewModel: AllOffersItemViewModel by viewModels()

    /**
     * Registered as a property initializer so it exists before the fragment is created, as the
     * Activity Result API requires. Only RESULT_OK from the funding screen moves on to today's
     * races; any other result leaves this page showing.
     */
    private val fundingActivityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                navigateToTodaysRaces()
            }
        }

    private fun navigateToFunding(offer: Offer) {
        // The warning and the suggested amount go together: both are set only when the offer has a
        // minimum amount, otherwise both are null.
        val depositWarning = if (offer.minAmount != null) getString(R.string.offer_deposit_warning) else null
        val intent = FundingActivity.newIntent(
            requireContext(),
            suggestedAmount = offer.minAmount?.let { DecimalParser.format(it) },
            amountWarningText = depositWarning,
            fundingIds = offer.fundingIds
        )
        fundingActivityLauncher.launch(intent)
    }

    private fun navigateToTodaysRaces() {
        findNavController().navigate(NavActions.todaysRaces())
    }

    private fun setupOfferActionButton(offer: Offer) {
        val actionType: OfferActionTypes = offer.actionType
        // Only Active offers get a transparent outline on the learn-more button; other statuses
        // keep the stroke the layout gives it.
        if (offer.status == OfferStatus.Active) {
            views.learnMore.strokeColor =
                ColorStateList.valueOf(
                    views.learnMore.resources.getColor(
                        android.R.color.transparent,
                        requireContext().theme
                    ),
                )
        }

        views.learnMore.setOnClickListener {
            it.findNavController().navigate(
                OffersListFragmentDirections.actionOffersListToOfferDetails(
                    offer.offerCode,
                    offer.uuid,
                    offer.offerId
                )
            )
        }

        views.activeOffer.apply {
            // Hidden for Available offers and shown for every other status. The else branch below
            // makes the click do nothing for action types other than BET_NOW and DEPOSIT_NOW.
            isVisible =
                offer.status != OfferStatus.Available
            text = getString(actionType.description)
            setOnClickListener {
                when (actionType) {
                    OfferActionTypes.BET_NOW -> navigateToTodaysRaces()
                    OfferActionTypes.DEPOSIT_NOW ->
                            navigateToFunding(offer)
                    else -> {}
                }
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getLong gives 0 when the key is missing, and the value is null only when there are no
        // arguments; either way it goes to the repository unchanged.
        val offerId = arguments?.getLong("offerId")
        // Observed with the view's lifecycle, so updates stop once the view is destroyed.
        viewModel.getOffer(offerId).observe(viewLifecycleOwner) { offer ->
            if (offer != null) {
                views.offerItemGroup.isVisible = true
                views.offerItemErrorView.isVisible = false
                views.offerImage.loadImage(offer.fullImageUrl, offer.getIconResId())
                views.offerTitle.text = offer.name
                views.offerExpiration.text = offer.formatExpiration(requireContext())
                setupOfferActionButton(offer)
            } else {
                views.offerItemGroup.isVisible = false
                views.activeOffer.isVisible = false
                views.offerItemErrorView.isVisible = true
            }
        }
    }

    override fun inflate(inflater: LayoutInflater, container: ViewGroup?): AllOffersItemBinding =
            AllOffersItemBinding.inflate(inflater, container, false)

    companion object {
        // The id travels in the arguments bundle under the key onViewCreated reads, so it survives
        // the fragment being recreated.
        fun newInstance(offerId: Long) =
                AllOffersItemFragment().apply {
                    arguments = bundleOf("offerId" to offerId)
                }
    }
}
