package com.zalrolin.android.data.network.models.races

// One runner's live data (odds, scratches, changes) for a race.
data class EntriesLiveResponse(
    val startId: Long?,
    val entryId: Long?,
    val name: String?,
    val programNumber: String?,
    val jockeyId: Long?,
    val jockeyName: String?,
    val jockeyFirstName: String?,
    val jockeyMiddleName: String?,
    val jockeyLastName: String?,
    val isJockeyChange: Boolean?,
    val weight: Int?,
    val isWeightChange: Boolean?,
    val isWeightCorrection: Boolean?,
    val overweightAmount: Int?,
    val liveOdds: String?,
    val profitlineOdds: String?,
    val profitlineOddsSortOrder: Int?,
    val oddsRank: Int?,
    val isScratched: Boolean?,
    val isLiveOddsFavorite: Boolean?,
    val isMorningLineFavorite: Boolean?,
    val oddsTrend: OddsTrendResponse?,
    val statsTb: TBStatsResponse?,
    val statsHs: HSStatsResponse?
)
