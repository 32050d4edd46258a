/*
 * Turns a claim-offer response into a result holding a display name, an offer status, at most one
 * offer and an error flag.
 */
package account.models

import app.model.status.Offer
import app.util.getEmpty
import com.zalrolin.android.data.enums.offers.OfferStatus
import com.zalrolin.android.data.network.models.ClaimOfferResponse

data class ClaimOfferData(
    val name: String = String.getEmpty(),
    val assignmentStatus: OfferStatus = OfferStatus.Available,
    val offer: Offer? = null,
    val error: Boolean = false
) {
    companion object {
        /**
         * A missing optIn is not treated as an error. It yields an empty-default name, Available
         * status, no offer and error false.
         */
        fun fromResponse(response: ClaimOfferResponse): ClaimOfferData {
            // A status code other than "200" returns a result with error set and every other field
            // at its default.
            if (response.optIn?.status?.code?.let { it != "200" } == true) {
                return ClaimOfferData(error = true)
            }
            // Both "active" and "opted-in" mean Active. Any other value, including a missing one,
            // means Available.
            val status = when (response.optIn?.offerAssignmentStatus) {
                "active", "opted-in" -> OfferStatus.Active
                "completed" -> OfferStatus.Ended
                else -> OfferStatus.Available
            }
            // Only the first bonus is used. A missing or empty bonus list leaves offer null.
            val offer = response.optIn?.bonuses?.getOrNull(0)?.let {
                Offer.Factory.fromOptInBonus(it, status)
            }
            val optIn = response.optIn?.bonusDisplayName ?: String.getEmpty()
            return ClaimOfferData(optIn, status, offer, false)
        }
    }
}
