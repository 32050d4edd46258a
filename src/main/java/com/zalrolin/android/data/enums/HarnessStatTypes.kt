/*
 * Lists harness racing statistic categories. Each pairs a server type name with a display label
 * and four flags saying whether the category is a key stat, belongs to the general set, or is a
 * driver or trainer combination. fromTypeName resolves a type name back to its entry.
 */
package com.zalrolin.android.data.enums

enum class HarnessStatTypes(
    val typeName: String,
    val category: String,
    val isKey : Boolean,
    val isAll: Boolean,
    val isDriverCombo: Boolean,
    val isTrainerCombo : Boolean
) {
    LAST_14("last14", "Last 14 Days", true, true, false, false),
    LAST_30("last30", "Last 30 Days", true, true, false, false),
    /**
     * Apart from the three horse and trainer combination entries, this period is the only one also
     * flagged as a trainer combination.
     */
    LAST_365("last365AllTracks", "Last 365 Days", true, true, false, true),
    FAVORITE("favorite", "Favorite", false, true, false, false),
    PACERS("pacers", "Pacers", false, true, false, false),
    TROTTERS("trotters", "Trotters", false, true, false, false),
    ODDSGE5("oddsGE5to1", "Odds \u2265 5", false, true, false, false),
    ODDSLT5("oddsLT5to1", "Odds < 5", false, true, false, false),
    SHORT_LAYOFF("shortLayoff", "Short Layoff", false, true, false, false),
    LONG_LAYOFF("longLayoff", "Long Layoff", false, true, false, false),
    UP_IN_CLASS("upInClass", "Up In Class", false, true, false, false),
    DOWN_IN_CLASS("downInClass", "Down In Class", false, true, false, false),
    POST_STATS_ALL_FAST_TRACKS("PostStatsALL_FAST_TRACKS", "Post Stats (All Fast Tracks)", false, true, false, false),
    POST_STATS_AT_TRACK("PostStatsAT_TRACK", "Post Stats (At Track)", false, true, false, false),
    DRIVER_HORSE("driverHorse", "Driver with Horse", false, false, true, false),
    TRAINER_HORSE("trainerHorse", "Trainer with Horse", false, false, false, true),
    /**
     * The only entry flagged as both a driver and a trainer combination.
     */
    DRIVER_TRAINER("driverTrainer", "Driver with Trainer", false, false, true, true);

    companion object {
        private val typeMap = values().associateBy(HarnessStatTypes::typeName)

        /**
         * The lookup is exact and case-sensitive, and null or an unknown name returns null.
         */
        fun fromTypeName(typeName: String?): HarnessStatTypes? {
            return typeMap[typeName]
        }
    }
}
