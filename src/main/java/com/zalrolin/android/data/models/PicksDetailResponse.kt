package com.zalrolin.android.data.models

import account.models.RatingSource
import java.io.Serializable

/**
 * Details about a set of picks.
 *
 * @property wagerPicks Whether the picks are wager picks.
 * @property raceNumber The race number of the picks.
 * @property picksType The source of the picks.
 *
 * @constructor Create a picks details response.
 */
data class PicksDetailResponse(
    val wagerPicks: Boolean = false,
    val raceNumber: Int = 0,
    val picksType: RatingSource = RatingSource.None
) : Serializable
