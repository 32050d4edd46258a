/*
 * Builds the navigation action from the offers list to offer details. The arguments bundle is
 * rebuilt on each read and carries offerCode, uuid and offerId, keys the destination must read by
 * the same names.
 */
package com.zalrolin.android.features.offers.offersList

import android.os.Bundle
import androidx.navigation.NavDirections
import com.zalrolin.android.R

class OffersListFragmentDirections private constructor() {
  private data class ActionOffersListToOfferDetails(
    val offerCode: String? = null,
    val uuid: String? = null,
    val offerId: Long = 0L
  ) : NavDirections {
    override val actionId: Int = R.id.action_offersList_to_offerDetails

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("offerCode", this.offerCode)
        result.putString("uuid", this.uuid)
        result.putLong("offerId", this.offerId)
        return result
      }
  }

  companion object {
    /**
     * Omitted arguments default to null strings and an id of 0.
     */
    fun actionOffersListToOfferDetails(
      offerCode: String? = null,
      uuid: String? = null,
      offerId: Long = 0L
    ): NavDirections = ActionOffersListToOfferDetails(offerCode, uuid, offerId)
  }
}
