/*
 * Describes one leaderboard row; points, position and sortOrder fall back to zero, Int.MIN_VALUE
 * and Int.MAX_VALUE when a constructor call omits them.
 */
package com.zalrolin.android.data.network.models.offers

import java.math.BigDecimal

data class LeaderboardDetailsResponseEntry(
    val camId: Long,
    val points: BigDecimal = BigDecimal.ZERO,
    val position: Int = Int.MIN_VALUE,
    val sortOrder: Int = Int.MAX_VALUE,
    val firstName: String?,
    val middleInitial: String?,
    val lastName: String?,
    val stateAbbreviation: String?
)
