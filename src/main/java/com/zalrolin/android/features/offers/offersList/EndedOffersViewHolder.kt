/*
 * Binds an ended offer's row by setting only its name text from the offer.
 */
package com.zalrolin.android.features.offers.offersList

import app.binding.EndedOfferViewHolderBinding
import app.model.status.Offer

class EndedOffersViewHolder(binding: EndedOfferViewHolderBinding) :
    ActiveEndedOffersViewHolder<EndedOfferViewHolderBinding>(binding) {

    override fun bindOffer(offer: Offer) {
        binding.viewHolderEndedOfferName.text = offer.name
    }
}
