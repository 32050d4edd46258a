/*
 * Room access to Offer rows: it observes offers with their claims by status, looks up single
 * offers by id, code or name, and updates statuses. setOffersByStatus groups incoming offers by
 * status and runs one bulk update per status, so it changes only rows already stored.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import app.model.status.Offer
import app.model.status.OfferWithOfferClaims
import com.zalrolin.android.data.enums.offers.OfferStatus
import kotlinx.coroutines.flow.Flow

@Dao
abstract class OfferDao: BaseDao<Offer>() {

    @Transaction
    @Query("SELECT * FROM Offer WHERE offerStatus IN (:offerOrder)")
    abstract fun observeOffers(offerOrder: List<OfferStatus>): Flow<List<OfferWithOfferClaims>>

    @Query("SELECT * FROM Offer WHERE id = :id")
    abstract suspend fun getOfferById(id: Long?): Offer?

    @Query("SELECT * FROM Offer WHERE code = :code")
    abstract suspend fun getOfferByCode(code: String): Offer?

    @Query("SELECT * FROM Offer WHERE displayedName = :name")
    abstract suspend fun getOfferByName(name: String): Offer?

    @Query("UPDATE Offer SET offerStatus = :status WHERE id IN (:updatedIds)")
    abstract suspend fun updateOfferIds(status: OfferStatus, updatedIds: List<Long>)

    open suspend fun setOffersByStatus(offers: List<Offer>) {
        // Each list starts with 0L, which keeps every IN list non-empty. Offers whose status is
        // not one of these three keys are skipped by the null-safe add.
        val offersByStatus: HashMap<OfferStatus, MutableList<Long>> = hashMapOf(
            OfferStatus.Available to mutableListOf(0L)
            , OfferStatus.Active to mutableListOf(0L)
            , OfferStatus.Ended to mutableListOf(0L)
        )

        offers.forEach { offer ->
            offersByStatus[offer.status]?.add(offer.offerId)
        }

        //use the id's from each of the three sets to update the status of existing values (and keep availability/ invalid values)
        updateOfferIds(OfferStatus.Active, offersByStatus[OfferStatus.Active] ?: listOf(0L))
        // Example: offer 5 Active and offer 7 Ended give Active [0, 5], Available [0] and Ended
        // [0, 7], so three UPDATE statements run.
        updateOfferIds(OfferStatus.Available, offersByStatus[OfferStatus.Available] ?: listOf(0L))
        updateOfferIds(OfferStatus.Ended, offersByStatus[OfferStatus.Ended] ?: listOf(0L))
    }

    @Query("DELETE FROM Offer")
    abstract suspend fun clearOffers()
}
