package app.bet

/**
 * Copy a collection of SelectedRunner's and return them in a mutable list
 */
fun Collection<SelectedRunner>.copyRunners() = map { it.copy() }.toMutableList()

/**
 * Find runners by betting interest, return them in a list
 */
fun Collection<SelectedRunner>.runnersWithBettingInterest(bettingInterest: Int) =
    filter { it.bettingInterest == bettingInterest }

/**
 * Get betting interests by position
 */
fun Collection<SelectedRunner>.bettingInterestsAtPosition(position: Int) =
    runnersAtPosition(position).map { it.bettingInterest }

/**
 * Get positions the betting interest was selected in
 */
fun Collection<SelectedRunner>.positionsAtBettingInterest(bettingInterest: Int) =
    runnersWithBettingInterest(bettingInterest).map { it.position }

/**
 * Get runners selected at the given position
 */
fun Collection<SelectedRunner>.runnersAtPosition(position: Int) =
    filter { it.position == position }
