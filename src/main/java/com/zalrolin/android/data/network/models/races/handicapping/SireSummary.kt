package com.zalrolin.android.data.network.models.races.handicapping

// Summary of a sire: its own race record and its offspring's results.
data class SireSummary(
    val avgWinDist: Float?,
    val breeder: String?,
    val brisId: Long?,
    val color: String?,
    val damName: String?,
    val damSireName: String?,
    val firstTurf: String?,
    val firstWinners: String?,
    val foaling: String?,
    val horseName: String?,
    val mudWins: String?,
    val raceRecord: RaceRecord?,
    val sexDescription: String?,
    val sireName: String?,
    val sireRecord: String?,
    val spi: Float?,
    val stakesWins: String?,
    val starters: String?,
    val studFee: Int?,
    val summaryAwWinrs: Int?,
    val summaryCrops: Int?,
    val summaryDirtWinrs: Int?,
    val summaryFoals: Int?,
    val summaryTurfWinrs: Int?,
    val turfWins: String?,
    val twoYoWinners: String?,
    val whereBred: String?,
    val winners: String?
)
