/*
 * Ties a bonus id to a track and race, keeping results and timing as text.
 */
package com.zalrolin.android.data.network.models.offers

data class LeaderboardDetailsResponseTrack(
    val idBonus: Long,
    val idTrack: String?,
    val idRace: Int?,
    val results: String?,
    val contestProcessDateTime: String?
)
