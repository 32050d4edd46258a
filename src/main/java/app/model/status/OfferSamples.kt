package app.model.status

import app.util.toDecimal
import com.zalrolin.android.data.enums.offers.OfferStatus
import com.zalrolin.android.data.network.models.offers.mockExpiredOfferResponse
import com.zalrolin.android.data.network.models.offers.mockCompletedOfferResponse
import com.zalrolin.android.data.network.models.offers.mockLeaderboardOfferResponse
import com.zalrolin.android.data.network.models.offers.mockGetOffersBonus
import com.zalrolin.android.data.network.models.offers.mockOfferDetailsResponse
import java.math.BigDecimal

// Sample offers for the offer screens' previews, built from the mock responses (moved from OfferFormatting.kt).

/**
 * One shared claim instance is attached to every mock offer below.
 */
private val optedInClaim = OfferClaim(
    offerId = 2,
    endedDate = null,
    completedDate = null,
    amountAwarded = BigDecimal.ONE.toDecimal(),
    amount = BigDecimal.ONE.toDecimal(),
    assignmentStatus = "OPTED-IN",
    offerClaimId = 1
)

// An expired offer, mapped from a mock response
val expiredOffer = Offer.fromOfferDetails(
    mockOfferDetailsResponse(mockExpiredOfferResponse),
    OfferStatus.Ended
)!!.withClaimedDetails(optedInClaim)

// A completed offer, mapped from a mock response
val completedOffer = Offer.fromOfferDetails(
    mockOfferDetailsResponse(mockCompletedOfferResponse),
    OfferStatus.Ended
)!!.withClaimedDetails(optedInClaim)

// A bonus offer, mapped from a mock response
val bonusOffer = Offer.fromBonus(mockGetOffersBonus, OfferStatus.Active)!!

/**
 * Top-level value, so the offer is built once when this file's properties are first accessed.
 */
val leaderboardOffer = createLeaderboardOffer()

/**
 * Builds an active leaderboard offer with the opted-in claim and the mock leaderboard attached.
 */
fun createLeaderboardOffer(): Offer {
    // The !! throws if the mock response cannot be mapped to an offer.
    val offer = Offer.fromOfferDetails(
        mockOfferDetailsResponse(mockLeaderboardOfferResponse),
        OfferStatus.Active
    )!!.withClaimedDetails(optedInClaim)
    // The leaderboard is attached after the claim, on the same offer instance that is returned.
    offer.tracker = mockLeaderboard
    return offer
}
