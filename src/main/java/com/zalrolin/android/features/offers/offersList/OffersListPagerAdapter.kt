/*
 * Pages through offers, creating an AllOffersItemFragment for each one. The offer id serves as the
 * stable item id, which containsItem checks against currentList.
 */
package com.zalrolin.android.features.offers.offersList

import androidx.fragment.app.Fragment
import app.model.status.Offer
import app.ui.pager.InfiniteStateAdapter

class OffersListPagerAdapter(host: Fragment) : InfiniteStateAdapter<Offer>(host) {

    override fun createFragment(position: Int): Fragment {
        val item = getItemAtPosition(position)
        return AllOffersItemFragment.newInstance(item.offerId)
    }

    override fun getItemId(position: Int): Long {
        val item = getItemAtPosition(position)
        return item.offerId
    }

    override fun containsItem(itemId: Long): Boolean =
        currentList.find { offer -> offer.offerId == itemId }.run { this != null }

    /**
     * Returns the index of the offer with this id, or 0 when none matches, so an unknown id lands
     * on the first item.
     */
    fun getPosition(itemId: Long): Int {
        val item = currentList.find { offer -> offer.offerId == itemId } ?: return 0
        return currentList.indexOf(item)
    }
}
