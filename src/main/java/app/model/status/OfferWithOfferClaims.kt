/*
 * Pairs an Offer with the claims recorded against it.
 */
package app.model.status

data class OfferWithOfferClaims(
    val offer: Offer,
    val claims: List<OfferClaim>
)
