/*
 * Fills an active offer row with its name and expiration text. When the offer has a playthrough,
 * it also fills the playthrough indicator's progress, description and amount title.
 */
package com.zalrolin.android.features.offers.offersList

import android.view.View
import app.binding.ViewHolderActiveOfferBinding
import app.model.status.Offer
import app.model.status.OfferPlaythrough
import app.model.status.formatExpiration
import java.math.BigDecimal

class ActiveOffersViewHolder(binding: ViewHolderActiveOfferBinding):
        ActiveEndedOffersViewHolder<ViewHolderActiveOfferBinding>(binding) {

    override fun bindOffer(offer: Offer) {
        binding.viewHolderOfferName.text = offer.name
        binding.viewHolderOfferExpirationDate.text = offer.formatExpiration(itemView.context)

        val playthrough = offer.playthrough
        // Rows are recycled, so the indicator is hidden explicitly here and shown again in
        // bindPlayThrough. Otherwise the indicator from an earlier offer could stay visible.
        if (playthrough == null) {
            binding.viewHolderPlaythroughIndicator.visibility = View.GONE
        } else {
            val offerAmount = offer.amount
            // A missing minAmount is passed to the description as zero.
            val offerPlaythroughAmount = offer.minAmount ?: BigDecimal.ZERO

            bindPlayThrough(playthrough, offerAmount, offerPlaythroughAmount)
        }
    }

    // Private methods
    private fun bindPlayThrough(playThrough: OfferPlaythrough,
                                offerAmount: BigDecimal,
                                offerPlaythroughAmount: BigDecimal) {

        binding.viewHolderPlaythroughIndicator.apply {
            visibility = View.VISIBLE
            // The progress percent and description go to the indicator together, and the offer
            // amount becomes its title.
            updateIndicator(
                    playThrough.progressPercent,
                    playThrough.formatDescription(itemView.context, offerPlaythroughAmount))
            setOfferAmountText(playThrough.getTitle(itemView.context, offerAmount))
        }
    }
}
