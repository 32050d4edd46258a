/*
 * One claim on the offer identified by offerId; both dates may be null, and offerClaimId defaults
 * to 0.
 */
package app.model.status

import java.math.BigDecimal
import java.util.Date

data class OfferClaim(
    val offerId: Long,
    val endedDate: Date?,
    val completedDate: Date?,
    val amountAwarded: BigDecimal,
    val amount: BigDecimal,
    val assignmentStatus: String,
    val offerClaimId: Int = 0
)
