/*
 * Builds one Offer model out of several network response shapes and derives display state from it,
 * such as the action to show, an icon and a full image URL. Each factory in the companion reads a
 * response, turns epoch-millis fields into Dates and amount fields into BigDecimals, and works out
 * deposit and playthrough rules. withClaimedDetails then moves an offer into the Ended state from
 * claim data. Identity rests on offerId alone, so copies that differ in status or amounts still
 * compare equal.
 */
package app.model.status

import com.zalrolin.android.R
import com.zalrolin.android.data.enums.FundingMethods
import com.zalrolin.android.data.enums.OfferActionTypes
import com.zalrolin.android.data.enums.offers.OfferPlaythroughTypes
import com.zalrolin.android.data.enums.offers.OfferStatus
import com.zalrolin.android.data.enums.offers.OfferTemplates
import com.zalrolin.android.data.enums.offers.OfferTriggers
import com.zalrolin.android.data.network.models.OptInBonus
import com.zalrolin.android.data.network.models.offers.GetCompletedOffersResponse
import com.zalrolin.android.data.network.models.offers.GetOffersBonus
import com.zalrolin.android.data.network.models.offers.GetOffersResponse
import com.zalrolin.android.data.network.models.offers.OfferDetailsResponse
import app.util.DateUtils
import app.util.empty
import app.util.minimal
import app.util.parse
import app.util.parseOrDefault
import java.math.BigDecimal
import java.util.Date
import java.util.Locale

/**
 * The constructor-declared properties take part in copy, toString and componentN, but equals and
 * hashCode are overridden below. requiresRegistration has no default, so every factory must pass
 * it.
 */
data class Offer(
    val offerId: Long,
    val offerCode: String,
    val uuid: String?,
    val name: String,
    val description: String,
    val howToWin: String?,
    val imagePath: String,
    var status: OfferStatus,
    val startDate: Date?,
    val expirationDate: Date?,
    var endedDate: Date?,
    var completedDate: Date?,
    var playthrough: OfferPlaythrough? = null,
    val amount: BigDecimal = BigDecimal.ZERO.minimal(),
    val amountAwarded: BigDecimal = BigDecimal.ZERO.minimal(),
    var requiresDeposit: Boolean = false,
    var requiresRegistration: Boolean,
    val sortOrder: Int = Int.MAX_VALUE,
    val assignmentStatus: String = String.empty,
    val offerType: OfferTemplates = OfferTemplates.Custom,
    val minAmount: BigDecimal? = null,
    val fundingIds: List<Int> = emptyList()
) {
    /**
     * These are declared in the body, so copy() resets them and equals ignores them.
     */
    var tracker: ContestLeaderboard? = null
    var garsaTiaId: Int? = null

    /**
     * copy() only carries constructor properties, so the result starts with tracker null and
     * garsaTiaId null; garsaTiaId is set again below and tracker is not carried over.
     */
    fun withClaimedDetails(garsaTiaDetails: OfferClaim): Offer {
        // Status is forced to Ended and the dates, amounts and assignment status come from the
        // claim, while every other property keeps this offer's value.
        return copy(
            endedDate = garsaTiaDetails.endedDate,
            completedDate = garsaTiaDetails.completedDate,
            status = OfferStatus.Ended,
            amount = garsaTiaDetails.amount,
            amountAwarded = garsaTiaDetails.amountAwarded,
            assignmentStatus = garsaTiaDetails.assignmentStatus
        ).also {
            it.garsaTiaId = garsaTiaDetails.offerClaimId
        }
    }

    /**
     * This is worked out again on every read from the mutable status, so it changes when status,
     * requiresDeposit or assignmentStatus changes, with no stored copy to update.
     */
    val actionType: OfferActionTypes
        get() = when (status) {
            OfferStatus.Available -> OfferActionTypes.CLAIM_NOW
            // For an active offer, a deposit requirement takes precedence over betting.
            OfferStatus.Active -> getActiveActionType()
            OfferStatus.Ended -> getEndedActionType()
        }

    private fun getActiveActionType(): OfferActionTypes {
        return if (requiresDeposit) {
            OfferActionTypes.DEPOSIT_NOW
        } else {
            OfferActionTypes.BET_NOW
        }
    }

    private fun getEndedActionType(): OfferActionTypes {
        return if (isExpired) OfferActionTypes.EXPIRED else OfferActionTypes.CLAIMED
    }

    /**
     * The comparison ignores case, so the "Expired" value that fromCompletedOffers writes for
     * opted-out promos counts here too.
     */
    val isExpired: Boolean
        get() = assignmentStatus.equals("expired", true)

    val isPromo: Boolean
        get() = offerType.isPromo

    /**
     * This is true only for the Leaderboard template, which is a narrower test than isPromo's
     * check on the template.
     */
    val isPromoOffer: Boolean
        get() = offerType == OfferTemplates.Leaderboard

    override fun equals(other: Any?): Boolean {

        // Only the id is compared, so two instances of one offer in different states count as
        // equal, and sets or distinctBy keep whichever instance they see first.
        if (other !is Offer) return false
        return offerId == other.offerId
    }

    override fun hashCode(): Int {
        return offerId.hashCode()
    }

    fun getIconResId(): Int {

        // The id is truncated to Int before taking the remainder. For example, id 7 gives 1, which
        // is the gift icon. A negative id gives a negative remainder, such as -1, and falls
        // through to the else branch.
        return when (offerId.toInt() % 3) {
            0 -> R.drawable.ic_zalrolin
            1 -> R.drawable.ic_gift_blue_no_bg
            2 -> R.drawable.ic_free
            else -> R.drawable.ic_zalrolin
        }
    }

    val fullImageUrl
        get() = "https://www.bravotra.example$imagePath"

    companion object Factory {

        private val TAG = Offer::class.java.simpleName

        /**
         * Creates a list of offers from completed offers response.
         */
        fun fromCompletedOffers(offers: GetCompletedOffersResponse): List<Offer> {
            // The response holds a map whose values are lists. Entries with a null list are
            // dropped, and the remaining lists are flattened into one list. A null map gives an
            // empty list.
            return offers.offers?.entries?.mapNotNull { offer ->
                offer.value?.let {
                    it.map { completedOffer ->
                        val type = completedOffer.type?.lowercase(Locale.getDefault())
                        // For promo-type entries, an "opted-out" assignment status is rewritten to
                        // "Expired", so that isExpired and the EXPIRED action apply to them. Other
                        // types keep the server status unchanged.
                        val status = if (type == "promo") {
                            if (completedOffer.offerAssignmentStatus?.lowercase(Locale.getDefault()) == "opted-out") "Expired"
                            else completedOffer.offerAssignmentStatus
                        } else {
                            completedOffer.offerAssignmentStatus
                        }

                        // Promo entries take their start and end dates from the promo window.
                        // Other entries use the start timestamp and the opt-out time.
                        val start =
                            if (type == "promo") completedOffer.promoStart?.toDate() else completedOffer.timestampStart?.toDate()
                        val end =
                            if (type == "promo") completedOffer.promoEnd?.toDate() else completedOffer.optOut?.toLong().toDate()

                        Offer(
                            offerId = completedOffer.id,
                            offerCode = completedOffer.code ?: String.empty,
                            uuid = null,
                            name = completedOffer.shortDescription ?: completedOffer.displayName ?: String.empty,
                            description = completedOffer.description ?: String.empty,
                            howToWin = null,
                            amount = completedOffer.amountAssigned.parseOrDefault(),
                            amountAwarded = completedOffer.amountRedeemed.parseOrDefault(),
                            imagePath = completedOffer.imageAssetPath + completedOffer.mobileImageUrl,
                            assignmentStatus = status ?: String.empty,
                            status = OfferStatus.Ended,
                            requiresRegistration = completedOffer.registrationBonus ?: false,
                            startDate = start,
                            expirationDate = completedOffer.timestampEnd?.toDate(),
                            endedDate = completedOffer.optIn?.toLong().toDate(),
                            completedDate = end,
                            offerType = OfferTemplates.fromId(completedOffer.idBonusTemplate ?: completedOffer.type)
                        )
                    }


                }
            }?.flatten() ?: emptyList()
        }

        /**
         * Creates a list of offers from a response.
         */
        fun fromOffersResponse(offers: GetOffersResponse): List<Offer> {
            // Active bonuses are added before available ones, so active offers come first in the
            // list. Bonuses without an id are skipped by fromBonus returning null.
            return mutableListOf<Offer>().apply {
                addAll(offers.activeBonuses?.mapNotNull { fromBonus(it, OfferStatus.Active) } ?: emptyList())
                addAll(offers.bonuses?.mapNotNull { fromBonus(it, OfferStatus.Available) } ?: emptyList())
            }
        }

        /**
         * Creates an offer from an opt-in response.
         */
        fun fromOptInBonus(optInBonus: OptInBonus, status: OfferStatus): Offer? {
            // Without an id no Offer can be built, so null is returned and the caller must handle
            // it.
            val id = optInBonus.id ?: return null
            // An offer counts as deposit-based only when it is triggered on deposit and has the
            // "opi" assignment status. This flag becomes requiresDeposit.
            val depositBased =
                (optInBonus.idBonusTrigger == OfferTriggers.OnDeposit.id && optInBonus.assignmentStatus == "opi" && optInBonus.assignmentStatus != "act")
            val minimumAmount = optInBonus.minimumAmount.parse()
            // An unknown playthrough type id yields no playthrough at all. A known one starts with
            // zero earned.
            val playthrough = OfferPlaythroughTypes.fromId(optInBonus.playthroughType)?.let {
                OfferPlaythrough(
                    it, optInBonus.playthroughAssigned.parseOrDefault(), BigDecimal.ZERO.minimal()
                )
            }

            // The arguments are positional in constructor order. The agreement fills howToWin,
            // both end dates stay null, and amountAwarded starts at zero.
            return Offer(
                id.toLong(),
                optInBonus.code ?: String.empty,
                null,
                optInBonus.shortDescription ?: String.empty,
                optInBonus.description ?: String.empty,
                optInBonus.agreement,
                optInBonus.imageAssetPath + optInBonus.displayMobileImageUrl,
                status,
                optInBonus.startTimeMillis?.toDate(),
                optInBonus.endTimeMillis?.toDate(),
                null,
                null,
                playthrough,
                optInBonus.assigned.parseOrDefault(),
                BigDecimal.ZERO.minimal(),
                depositBased,
                optInBonus.registrationBonus ?: false,
                offerType = OfferTemplates.fromId(optInBonus.bonusTemplate),
                minAmount = minimumAmount
            )
        }

        /**
         * Creates an offer from a bonus response.
         */
        fun fromBonus(bonus: GetOffersBonus, status: OfferStatus): Offer? {
            // The early return means idBonus is known to be non-null when the Offer is built
            // below.
            bonus.idBonus ?: return null
            val depositBased =
                (bonus.idBonusTrigger == OfferTriggers.OnDeposit.id && bonus.idBonusAssignmentStatus == "opi" && bonus.idBonusAssignmentStatus != "act")
            val minimumAmount = bonus.minimumAmount.parse()
            // A missing minimum amount counts as zero here, which selects DepositNoAmount for
            // deposit-based bonuses. The minAmount stored on the offer stays null, however.
            val playthrough = playthroughType(
                depositBased, minimumAmount ?: BigDecimal.ZERO, bonus
            )?.let {
                OfferPlaythrough(
                    it, bonus.playthroughAssigned.parseOrDefault(), bonus.playthroughEarned.parseOrDefault()
                )
            }
            // For deposit-based bonuses the opt-in time becomes endedDate. For all others the
            // assignment time is used.
            val optInDate = if (depositBased) bonus.timeStampOptIn else bonus.timeStampAssignment

            // Filter out funding methods that don't have an existing matched type from the server
            val fundingIds = bonus.idFundingList?.mapNotNull {
                it.toIntOrNull()?.takeIf { id -> FundingMethods.fromId(id) != null }
            } ?: emptyList()

            // The arguments are positional through assignmentStatus. A missing displayOrder falls
            // back to Int.MAX_VALUE, the same value as the constructor default.
            return Offer(
                bonus.idBonus.toLong(),
                bonus.redemptionCode ?: String.empty,
                null,
                bonus.shortDescription ?: String.empty,
                bonus.description ?: String.empty,
                bonus.agreement,
                bonus.imageAssetPath + bonus.mobileImageUrl,
                status,
                bonus.startTimeMillis?.toDate(),
                bonus.endTimeMillis?.toDate(),
                optInDate?.toDate(),
                null,
                playthrough,
                bonus.amountAssigned.parseOrDefault(),
                bonus.amountRedeemed.parseOrDefault(),
                depositBased,
                bonus.registrationBonus ?: false,
                bonus.displayOrder ?: Int.MAX_VALUE,
                bonus.bonusAssignmentStatus ?: String.empty,
                offerType = OfferTemplates.fromId(bonus.idBonusTemplate),
                minAmount = minimumAmount,
                fundingIds = fundingIds
            )
        }

        /**
         * Creates an offer from an offer details response.
         */
        fun fromOfferDetails(
            offerResponse: OfferDetailsResponse, status: OfferStatus, uuid: String? = null
        ): Offer? {
            val offer = offerResponse.offer
            // The template is resolved before the null check on the offer, and it supplies
            // requiresDeposit instead of trigger and assignment-status flags.
            val templateType = OfferTemplates.fromId(offer?.idBonusTemplate)

            // A response with no offer gives null. No playthrough, endedDate or completedDate is
            // set, and the dates come from the promo window.
            return offer?.let {
                Offer(
                    it.id,
                    it.code ?: String.empty,
                    uuid,
                    it.shortDescription ?: String.empty,
                    it.description ?: String.empty,
                    it.agreement,
                    it.imageAssetPath + it.mobileImageUrl,
                    status,
                    it.promoStart?.toDate(),
                    it.promoEnd?.toDate(),
                    null,
                    null,
                    null,
                    it.amountAssigned.parseOrDefault(),
                    it.amountRedeemed.parseOrDefault(),
                    requiresDeposit = templateType.depositBased,
                    requiresRegistration = it.registrationBonus ?: false,
                    offerType = templateType,
                    minAmount = it.minimumAmount?.parse()
                )
            }
        }

        /**
         * Determines the playthrough type of a bonus; deposit based bonuses depend on the minimum amount.
         */
        private fun playthroughType(
            depositBased: Boolean, minimumAmount: BigDecimal, bonus: GetOffersBonus
        ): OfferPlaythroughTypes? {
            // Non-deposit bonuses take the server's playthrough type, which may be unknown and so
            // null. Deposit-based ones are chosen by amount: for example, a minimum of 10 gives
            // DepositAmount, and 0 gives DepositNoAmount.
            return if (!depositBased) {
                OfferPlaythroughTypes.fromId(bonus.idPlaythroughType)
            } else if (minimumAmount > BigDecimal.ZERO) {
                OfferPlaythroughTypes.DepositAmount
            } else {
                OfferPlaythroughTypes.DepositNoAmount
            }
        }

        /**
         * Converts epoch millis to a Date. Returns null if the value is null or its year is not below 9999.
         */
        private fun Long?.toDate(): Date? {
            if (this == null) return null

            // Timestamps whose year is 9999 or later come out as null, so the Date fields hold
            // null rather than a far-future date.
            return if (DateUtils.getYear(Date(this)) < 9999) {
                Date(this)
            } else {
                null
            }
        }
    }
}
