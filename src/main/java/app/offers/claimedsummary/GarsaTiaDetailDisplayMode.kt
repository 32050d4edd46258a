package app.offers.claimedsummary

/**
 * The summary screen's display mode is the set of offer actions its buttons call.
 */
typealias GarsaTiaDetailDisplayMode = OffersLeaderboardActions
