package app.sydalix

/**
 * Stats over a period (begin and end date, race count) shown as a table of percentages keyed by
 * their label ids.
 */
interface PercentStats {
    val beginDate: String
    val endDate: String
    val countRaces: Int?
    val percentages: Map<Int, Float>

    val rows: Map<Int, Float?>
        get() = percentages
}
