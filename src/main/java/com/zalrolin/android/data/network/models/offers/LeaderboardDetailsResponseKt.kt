/*
 * Supplies a fixed leaderboard response whose values are all written out literally, with nothing
 * computed. A run block keeps the two count values local to the one expression that builds the
 * response. The nine entries come in sortOrder order and show how tied scores are ranked, and a
 * single track record travels alongside them. Changing the sample means editing the lists
 * directly.
 */
package com.zalrolin.android.data.network.models.offers

import java.math.BigDecimal

/**
 * run executes once, when the property is initialised, and its last expression, the constructed
 * response, becomes the property's value.
 */
val mockLeaderboardDetailsResponse: LeaderboardDetailsResponse = run {
    // These two values are passed positionally below, so which property receives each one follows
    // LeaderboardDetailsResponse's parameter order, not these local names.
    val totalRecord = 50
    val limit = 20
    // Entries use competition-style ranking. Equal points share a position, and the next distinct
    // score skips ahead by the size of the tie. For example, two players on 20 both get position 3
    // and the next player, on 15, gets 5. Likewise, two on 15 share 5, the player on 10 gets 7,
    // and the two on 0 share 8. sortOrder meanwhile counts 1 to 9 without gaps, so the display
    // order stays unique even among ties. Points are BigDecimal values built from whole-number
    // doubles, which convert exactly.
    LeaderboardDetailsResponse(
        "SUCCESS",
        totalRecord,
        limit,
        listOf(
            LeaderboardDetailsResponseEntry(
                camId = 12345,
                points = BigDecimal(90.0),
                position = 1,
                sortOrder = 1,
                firstName = "Alex",
                middleInitial = "",
                lastName = "T",
                stateAbbreviation = "KY"
            ),
            LeaderboardDetailsResponseEntry(
                camId = 678910,
                points = BigDecimal(75.0),
                position = 2,
                sortOrder = 2,
                firstName = "Blair",
                middleInitial = "",
                lastName = "T",
                stateAbbreviation = "KY"
            ),
            LeaderboardDetailsResponseEntry(
                camId = 11121314,
                points = BigDecimal(20.0),
                position = 3,
                sortOrder = 3,
                firstName = "Casey",
                middleInitial = "",
                lastName = "M",
                stateAbbreviation = "KY"
            ),
            LeaderboardDetailsResponseEntry(
                camId = 15161718,
                points = BigDecimal(20.0),
                position = 3,
                sortOrder = 4,
                firstName = "Drew",
                middleInitial = "",
                lastName = "T",
                stateAbbreviation = "KY"
            ),
            LeaderboardDetailsResponseEntry(
                camId = 19202122,
                points = BigDecimal(15.0),
                position = 5,
                sortOrder = 5,
                firstName = "Emery",
                middleInitial = "",
                lastName = "T",
                stateAbbreviation = "LA"
            ),
            LeaderboardDetailsResponseEntry(
                camId = 23242526,
                points = BigDecimal(15.0),
                position = 5,
                sortOrder = 6,
                firstName = "Finley",
                middleInitial = "",
                lastName = "T",
                stateAbbreviation = "KY"
            ),
            LeaderboardDetailsResponseEntry(
                camId = 27282930,
                points = BigDecimal(10.0),
                position = 7,
                sortOrder = 7,
                firstName = "Gray",
                middleInitial = "",
                lastName = "T",
                stateAbbreviation = "IL"
            ),
            LeaderboardDetailsResponseEntry(
                camId = 31323334,
                points = BigDecimal(0.0),
                position = 8,
                sortOrder = 8,
                firstName = "Harper",
                middleInitial = "",
                lastName = "T",
                stateAbbreviation = "KY"
            ),
            LeaderboardDetailsResponseEntry(
                camId = 35363738,
                points = BigDecimal(0.0),
                position = 8,
                sortOrder = 9,
                firstName = "Indigo",
                middleInitial = "",
                lastName = "F",
                stateAbbreviation = "KY"
            )
        ),
        listOf(
            LeaderboardDetailsResponseTrack(
                idBonus = 1102248,
                idTrack = "ETK",
                idRace = 20,
                results = "[1],[2],[3],[4],[5]",
                contestProcessDateTime = "09/01/2023 at 11:59PM ET"
            )
        )
    )
}
