package app.bet

/**
 * A runner that has been selected
 */
data class SelectedRunner(val bettingInterest: Int, val position: Int, var coupledOrFieldEntries: List<String>) {
    /**
     * Positions count from 1, and invalid values throw IllegalArgumentException.
     */
    init {
        require(bettingInterest > 0) { "bettingInterest must be > 0" }
        require(position >= 1) { "position must be >= 1" }
    }
}
