/*
 * One leaderboard row; state is nullable, though fromResponse fills in an empty string.
 */
package app.model.status

import java.math.BigDecimal

data class LeaderboardEntry(
    val position: Int,
    val sortOrder: Int,
    val name: String,
    val state: String?,
    val points: BigDecimal
)
