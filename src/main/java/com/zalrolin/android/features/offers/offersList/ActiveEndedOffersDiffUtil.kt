package com.zalrolin.android.features.offers.offersList

import androidx.recyclerview.widget.DiffUtil
import app.model.status.Offer

/**
 * Items match by offerId. Contents compare the whole offer, so a change to any field
 * triggers a rebind.
 */
class ActiveEndedOffersDiffUtil : DiffUtil.ItemCallback<Offer>() {
    override fun areContentsTheSame(oldItem: Offer, newItem: Offer): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: Offer, newItem: Offer): Boolean {
        return oldItem.offerId == newItem.offerId
    }
}
