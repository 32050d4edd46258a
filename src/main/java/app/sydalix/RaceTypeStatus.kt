/*
 * Builds a RaceTypeStatus from a loosely typed response: a list of string-keyed maps, read field
 * by field by key. Each value is turned into text first and then parsed. A number therefore works
 * whether it arrives as a number or as a string. A missing key, or text that does not parse,
 * leaves that field null instead of failing.
 */
package app.sydalix

import java.math.BigDecimal

/**
 * The race type of a race and the success rates of its favorites and odds groups.
 */
data class RaceTypeStatus(
    val raceName: String? = null,
    val age: String? = null,
    val sex: String? = null,
    val surface: String? = null,
    val distance: String? = null,
    val raceCount: Int? = null,
    val winPercentage: BigDecimal? = null,
    val itemPercentage: BigDecimal? = null,
    val shortOddsPercentage: BigDecimal? = null,
    val mediumOddsPercentage: BigDecimal? = null,
    val longOddsPercentage: BigDecimal? = null,
    val favoriteRoi: String? = null,
    val averageFieldSize: Double? = null
) {
    companion object {
        // Only the first status of the response is used; none gives null.
        fun fromResponse(response: List<Map<String, Any?>>?): RaceTypeStatus? {
            val status = response?.firstOrNull() ?: return null
            // raceCount is parsed as a Double before toInt, so "12" and "12.0" both give 12 and
            // "12.7" truncates to 12. Percentages become BigDecimal from their text, so "abc"
            // gives null.
            return RaceTypeStatus(
                raceName = status["raceName"]?.toString(),
                age = status["age"]?.toString(),
                sex = status["sex"]?.toString(),
                surface = status["surface"]?.toString(),
                distance = status["distance"]?.toString(),
                raceCount = status["raceCount"]?.toString()?.toDoubleOrNull()?.toInt(),
                winPercentage = status["winPercentage"]?.toString()?.toBigDecimalOrNull(),
                itemPercentage = status["itemPercentage"]?.toString()?.toBigDecimalOrNull(),
                shortOddsPercentage = status["shortOddsPercentage"]?.toString()?.toBigDecimalOrNull(),
                mediumOddsPercentage = status["mediumOddsPercentage"]?.toString()?.toBigDecimalOrNull(),
                longOddsPercentage = status["longOddsPercentage"]?.toString()?.toBigDecimalOrNull(),
                favoriteRoi = status["favoriteRoi"]?.toString(),
                averageFieldSize = status["averageFieldSize"]?.toString()?.toDoubleOrNull()
            )
        }
    }
}
