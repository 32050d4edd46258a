package com.zalrolin.android.data.network.models.races.brinolix

import java.math.BigDecimal

// Track bias stats over a period (the meet or the last week), with the post position win percentages.
data class BdsTrackBiasStatsResponse(
    val surface: String?,
    val distance: String?,
    val beginDate: String?,
    val endDate: String?,
    val countRaces: Int?,
    val wnrAvgBl1: BigDecimal?,
    val wnrAvgBl2: BigDecimal?,
    val wtw: BigDecimal?,
    val speedBias: BigDecimal?,
    val rs1Percent: BigDecimal?,
    val rs2Percent: BigDecimal?,
    val rs3Percent: BigDecimal?,
    val rs4Percent: BigDecimal?,
    val pp1Percent: BigDecimal?,
    val pp1To3Percent: BigDecimal?,
    val pp4To7Percent: BigDecimal?,
    val pp8PlusPercent: BigDecimal?
)
