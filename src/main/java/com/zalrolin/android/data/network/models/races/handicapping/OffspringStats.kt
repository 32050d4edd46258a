/*
 * Holds one category of offspring statistics, where every value, including counts, odds and
 * percentages, is a nullable string, so formatting such as "%" signs or thousands separators is
 * kept as received and callers must parse before doing arithmetic.
 */
package com.zalrolin.android.data.network.models.races.handicapping

data class OffspringStats(
    val avg2ret: String?,
    val avgEarnPerStart: String?,
    val avgEarnPerWin: String?,
    val avgStartOdds: String?,
    val avgWinOdds: String?,
    val categoryName: String?,
    val earnings: String?,
    val earningsLongFormat: String?,
    val earningsShortFormat: String?,
    val places: String?,
    val shows: String?,
    val starters: String?,
    val starts: String?,
    val winPercent: String?,
    val winners: String?,
    val wins: String?
)
