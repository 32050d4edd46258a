/*
 * Keeps a local store of offers and their claim records in step with the racing API, and claims
 * offer codes for the user. observeOffers gives an OffersFlow three steps: fetchOffers as the
 * remote fetch, updateOffers as the save step, and a local query that follows a LiveData of
 * statuses. fetchOffers merges current offers with completed ones when asked and builds claim rows
 * from the completed list. Single offers are read through OfferFetcher, which returns a stored
 * offer and goes to the network only when none is stored. Most network failures are logged and
 * turned into null, empty or partial results, while claimOffer throws when a claim fails.
 */
package app.repositories

import analytics.AnalyticsEvent
import analytics.EventManager
import analytics.LogCategory
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import app.data.remote.NetworkBoundResourceLoader
import app.data.remote.RacingApi
import app.model.status.ContestLeaderboard
import app.model.status.Offer
import app.model.status.OfferClaim
import app.model.status.OfferWithOfferClaims
import app.services.AppServices
import app.utils.OffersFlow
import account.models.ClaimOfferData
import com.zalrolin.android.data.enums.offers.OfferStatus
import com.zalrolin.android.data.enums.offers.OfferTemplates
import com.zalrolin.android.data.network.CdiNetworkException
import com.zalrolin.android.data.network.models.offers.OfferDetailsResponse
import java.util.Date
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class OffersRepository(
    private val db: AppServices,
    private val cdiApi: RacingApi,
    private val eventManager: EventManager
) {
    companion object

    /** Held while the stored claims are replaced by a fetch's. */
    private val claimsReset = Mutex()

    /**
     * Claims a code through the API and then tracks an OfferClaimed event. An error flag in the
     * response becomes a thrown Exception before any event is tracked, and network exceptions from
     * the API call reach the caller unchanged.
     */
    private suspend fun claimOfferByCode(
        code: String,
        offerName: String,
        offerId: Long,
        camId: Long
    ): ClaimOfferData {
        eventManager.trackEvent("Create Account", "API Calls", 1)
        val claim =
            ClaimOfferData.fromResponse(cdiApi.claimOffer(code))

        if (claim.error) {
            throw Exception("failed to claim bonus code! ($code)")
        }
        // When the response carries no offer, the event is tagged with OfferTemplates.Custom.
        val externalOfferId = claim.offer?.offerType ?: OfferTemplates.Custom
        eventManager.track(
            AnalyticsEvent.OfferClaimed(
                camId,
                offerName,
                offerId,
                externalOfferId
            )
        )
        return claim
    }

    /**
     * On a CdiNetworkException it returns whatever offers were gathered so far. If
     * getCompletedOffers fails, the current offers are still returned and the stored claims stay
     * as they were.
     */
    private suspend fun fetchOffers(includeCompleted: Boolean): List<Offer> {
        val offers = mutableListOf<Offer>()
        val claims = mutableListOf<OfferClaim>()
        try {
            val remote = cdiApi.getOffers()
            val currentOffers = Offer.fromOffersResponse(remote)
            offers.addAll(currentOffers)

            // Without completed offers the method returns here, so the claim table is never reset.
            if (!includeCompleted) return offers
            val completed = cdiApi.getCompletedOffers()
            val completedOffers = Offer.fromCompletedOffers(completed)
            // A completed offer is added only when no current offer shares its offerId, but a
            // claim row is built for every completed offer. Example: current ids 1 and 2 with
            // completed ids 2 and 3 give offers 1, 2 and 3, plus claims for 2 and 3.
            completedOffers.forEach { completedOffer ->
                if (offers.find { it.offerId == completedOffer.offerId } == null) {
                    offers.add(completedOffer)
                }
                claims.add(
                    OfferClaim(
                        offerId = completedOffer.offerId,
                        endedDate = completedOffer.endedDate,
                        completedDate = completedOffer.completedDate,
                        amountAwarded = completedOffer.amountAwarded,
                        amount = completedOffer.amount,
                        assignmentStatus = completedOffer.assignmentStatus
                    )
                )
            }

        } catch (ex: CdiNetworkException) {
            eventManager.logException(ex, LogCategory.OFFERS)
            return offers
        }
        try {
            // Reached only after both network calls succeed, so a network failure never clears the
            // stored claims. The reset and the insert run under one lock, so two fetches at once
            // can't both insert after both resets: the table ends up holding only the claims built above.
            claimsReset.withLock {
                db.offerClaimDao().deleteAllCodes()
                db.offerClaimDao().insertAllIfNew(claims)
            }
        } catch (ex: CdiNetworkException) {
            eventManager.logException(ex, LogCategory.OFFERS)
        }
        return offers
    }

    private suspend fun fetchOffer(code: String? = null, uuid: String? = null): Offer? {
        val offerLoader = OfferFetcher(code, uuid)

        return offerLoader.loadData()
    }

    /**
     * Serves as the save step of the flow returned by observeOffers, fed with the list from
     * fetchOffers.
     */
    private suspend fun updateOffers(offers: List<Offer>) {
        db.offerDao().insertAllIfNew(offers)
        db.offerDao().setOffersByStatus(offers)
    }

    /**
     * Reads one offer by code or by uuid. The stored copy wins, and shouldFetch sends it to the
     * network only when the stored lookup returns null. Building it with both keys null or blank
     * throws IllegalArgumentException.
     */
    private inner class OfferFetcher(
        private val code: String? = null,
        private val uuid: String? = null
    ) :
        NetworkBoundResourceLoader<Offer?, OfferDetailsResponse?>() {
        init {
            require(!code.isNullOrBlank() || !uuid.isNullOrBlank())
        }

        /**
         * Code takes precedence over uuid here. A network failure is logged and yields null, which
         * saveNetworkResult then ignores.
         */
        override suspend fun fetchFromNetwork(): OfferDetailsResponse? {
            return try {
                if (!code.isNullOrBlank()) {
                    eventManager.logMessage("Offers", "Fetch Code: $code")
                    cdiApi.getOfferDetails(code)
                } else if (!uuid.isNullOrBlank()) {
                    eventManager.logMessage("Offers", "Fetch uuid: $uuid")
                    cdiApi.getOfferDetailsByCode(uuid)
                } else null
            } catch (ex: CdiNetworkException) {
                eventManager.logException(ex, LogCategory.OFFERS)
                null
            }
        }

        /**
         * The order is reversed from fetchFromNetwork: uuid is checked first. If both keys are
         * given, the stored lookup uses uuid while the network fetch uses code.
         */
        override suspend fun loadFromDb(): Offer? {
            return when {
                !uuid.isNullOrBlank() -> {
                    db.offerDao().getOfferByName(uuid)
                }
                !code.isNullOrBlank() -> {
                    db.offerDao().getOfferByCode(code)
                }
                else -> null
            }
        }

        override suspend fun saveNetworkResult(response: OfferDetailsResponse?) {
            response?.let {
                // The offer is saved as Available with the uuid passed along, and a null result
                // from fromOfferDetails stores nothing.
                Offer.fromOfferDetails(it, OfferStatus.Available, uuid)?.apply {
                    db.offerDao().insertIfMissing(this)
                }
            }
        }

        override fun shouldFetch(offer: Offer?): Boolean = offer == null
    }

    /**
     * Changes the passed offer in place and returns that same instance. A failed claim throws
     * before the offer or the database is touched. playthrough and requiresDeposit are copied only
     * when the response includes an offer.
     */
    @Throws(Exception::class)
    suspend fun claimOffer(
        offer: Offer,
        camId: Long
    ): Offer {
        val claim = claimOfferByCode(offer.offerCode, offer.name, offer.offerId, camId)
        offer.apply {
            this.status = claim.assignmentStatus
            if (this.status == OfferStatus.Ended) {
                // The ended date is the device's current time, not a server value.
                this.endedDate = Date()
            }
            claim.offer?.let {
                this.playthrough = it.playthrough
                this.requiresDeposit = it.requiresDeposit
            }
            db.offerDao().insertIfNew(this)
        }
        return offer
    }

    suspend fun clearOffers() {
        db.offerDao().clearOffers()
    }

    suspend fun fetchLeaderboardDetails(leaderboardId: Long): ContestLeaderboard? {
        return try {
            val data = cdiApi.getLeaderboardDetails(leaderboardId)
            ContestLeaderboard.fromResponse(data)
        } catch (ex: CdiNetworkException) {
            eventManager.logException(ex, LogCategory.OFFERS)
            null
        }
    }

    /**
     * Unlike the other fetches, a network failure here returns an empty list without logging.
     */
    suspend fun fetchPendingOffers(): List<String> {
        return try {
            val response = cdiApi.getOfferOptOutList()
            response.bonusShortDescriptionList
        } catch (ex: CdiNetworkException) {
            listOf()
        }
    }

    suspend fun getOffer(code: String): Offer? {
        return fetchOffer(code = code)
    }

    suspend fun getOfferById(offerId: Long?) = db.offerDao().getOfferById(offerId)

    /**
     * The argument is passed as uuid, so the network fetch goes through getOfferDetailsByCode and
     * the stored lookup through getOfferByName.
     */
    suspend fun getOfferByCode(offerCode: String?): Offer? {
        return fetchOffer(uuid = offerCode)
    }

    suspend fun getOfferDetails(offerId: Int): OfferClaim? {
        return db.offerClaimDao().getStatusCode(offerId)
    }

    /**
     * includeCompleted is fixed for the life of the returned flow, while offerTypes can change the
     * local query at any time.
     */
    fun observeOffers(
        offerTypes: LiveData<List<OfferStatus>>,
        includeCompleted: Boolean
    ): OffersFlow<List<OfferWithOfferClaims>, List<Offer>> {
        return object : OffersFlow<List<OfferWithOfferClaims>, List<Offer>>() {
            override suspend fun fetchRemote(): List<Offer> = fetchOffers(includeCompleted)

            override suspend fun loadLocal(): LiveData<List<OfferWithOfferClaims>> {
                // Re-query the local offers whenever the requested statuses change
                return offerTypes.switchMap { statuses ->
                    db.offerDao().observeOffers(statuses).distinctUntilChanged().asLiveData()
                }
            }

            override suspend fun saveOffers(t: List<Offer>) = updateOffers(t)
        }
    }
}
