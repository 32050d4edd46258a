/*
 * Base holder for both offer rows: keeps the view binding for subclasses and requires each to fill
 * its views through bindOffer.
 */
package com.zalrolin.android.features.offers.offersList

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.model.status.Offer

abstract class ActiveEndedOffersViewHolder<out V: ViewBinding>(protected val binding: V):
                                    RecyclerView.ViewHolder(binding.root) {
    abstract fun bindOffer(offer: Offer)
}
