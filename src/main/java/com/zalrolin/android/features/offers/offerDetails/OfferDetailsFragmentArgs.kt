/*
 * Holds the navigation arguments for the offer details screen and rebuilds them from a Bundle.
 * Each missing key falls back to a default: null for the two strings and 0 for the id.
 */
package com.zalrolin.android.features.offers.offerDetails

import android.os.Bundle
import androidx.navigation.NavArgs

data class OfferDetailsFragmentArgs(
    val offerCode: String? = null, 
    val uuid: String? = null, 
    val offerId: Long = 0
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OfferDetailsFragmentArgs {
            bundle.classLoader = OfferDetailsFragmentArgs::class.java.classLoader
            // Keys are checked with containsKey first, so an empty bundle gives the same values as
            // the no-argument constructor.
            return OfferDetailsFragmentArgs(
                offerCode = if (bundle.containsKey("offerCode")) bundle.getString("offerCode") else null,
                uuid = if (bundle.containsKey("uuid")) bundle.getString("uuid") else null,
                offerId = if (bundle.containsKey("offerId")) bundle.getLong("offerId") else 0,
            )
        }
    }
}
