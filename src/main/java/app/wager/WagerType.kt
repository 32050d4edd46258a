package app.wager

/**
 * The three families of wagers: single-race bets on one runner, exotic bets on the finishing
 * order of one race, and bets across several races.
 */
enum class WagerType {
    BASIC,
    EXOTIC,
    MULTIRACE
}
