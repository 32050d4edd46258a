package com.zalrolin.android.data.network.models.races.brinolix

// Track stats of one race: the race-type status and the track bias over the meet and the week.
data class BaseTrackStatsResponse(
    val trackId: String?,
    val raceDate: String?,
    val raceNumber: Int?,
    val dayEvening: String?,
    val countryId: String?,
    val bdsRaceTypeStatus: List<Map<String, Any?>>?,
    val bdsTrackBiasStatsMeet: BdsTrackBiasStatsResponse?,
    val bdsTrackBiasStatsWeek: BdsTrackBiasStatsResponse?
)
