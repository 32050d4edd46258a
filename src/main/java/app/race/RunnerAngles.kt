package app.race

/**
 * A collection of handicapping angles computed for a runner.
 */
data class RunnerAngles(
    var anglesTopThreeRank: Int,
    var anglesTopClassRank: Int,
    val anglesTopSpeedRank: Int,
    val anglesTopPaceRank: Int,
    val isAnglesHotJockeyTrainer: Boolean,
    val isAnglesExitKey: Boolean,
    val isAnglesBestBet: Boolean,
    val isAnglesTopPick: Boolean,
    val isAnglesHotJockey: Boolean,
    val isAnglesHotTrainer: Boolean,
    val isAnglesClocker: Boolean,
    val isAnglesTrainerAngle: Boolean,
    val isAnglesBestDistance: Boolean,
    val isAnglesHorseForCourse: Boolean,
    /**
     * The number of angles that apply to this runner
     */
    val anglesCount: Int,
    val firstLasix: Boolean = false,
    val layoff: Boolean = false,
    val blinkersOn: Boolean = false,
    val bestClass: Boolean = false,
    val firstTurf: Boolean = false
)
