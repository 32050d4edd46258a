package com.zalrolin.android.features.offers.offersList

import androidx.recyclerview.widget.DiffUtil
import app.model.status.Offer

/**
 * Items match by offerId. Contents compare only name and expirationDate, so changes to other
 * fields do not trigger a rebind.
 */
class ActiveEndedOffersDiffUtil : DiffUtil.ItemCallback<Offer>() {
    override fun areContentsTheSame(oldItem: Offer, newItem: Offer): Boolean {
        return oldItem.name == newItem.name &&
                oldItem.expirationDate == newItem.expirationDate
    }

    override fun areItemsTheSame(oldItem: Offer, newItem: Offer): Boolean {
        return oldItem.offerId == newItem.offerId
    }
}
