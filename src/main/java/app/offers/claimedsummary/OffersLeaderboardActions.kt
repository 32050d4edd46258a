/*
 * Bundles three offer click callbacks, each defaulting to a no-op; the companion exposes one
 * shared all-no-op instance.
 */
package app.offers.claimedsummary

import app.model.status.Offer

class OffersLeaderboardActions(
    val onBetNowClicked: (Offer) -> Unit = {},
    val onDepositNowClicked: (Offer) -> Unit = {},
    val onDetailsClicked: (Offer) -> Unit = {}
) {
    companion object {
        val Default = OffersLeaderboardActions()

        fun default() = Default
    }
}
