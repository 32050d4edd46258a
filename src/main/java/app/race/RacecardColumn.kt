/*
 * Columns a racecard can show, grouped into speed, class and pace figures, with PROGRAM_NUMBER as
 * the default.
 */
package app.race

enum class RacecardColumn {
    PROGRAM_NUMBER,

    ODDS,

    SPEED_AVG,
    SPEED_DIST,
    SPEED_BEST,

    CLASS_PP,
    CLASS_LAST,
    CLASS_AVG,

    PACE_E1,
    PACE_E2,
    PACE_LATE,

    ANGLES,
    PROFIT_LINE,
    RUN_STYLE;

    companion object {
        val DEFAULT = PROGRAM_NUMBER
    }
}
