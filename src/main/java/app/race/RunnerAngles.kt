package app.race

/**
 * A collection of handicapping angles computed for a runner.
 */
data class RunnerAngles(
    var anglesTopThreeRank: Int,
    var anglesTopClassRank: Int,
    val anglesTopSpeedRank: Int,
    val anglesTopPaceRank: Int,
    val anglesHotJockeyTrainer: Boolean,
    val anglesExitKey: Boolean,
    val anglesBestBet: Boolean,
    val anglesTopPick: Boolean,
    val anglesHotJockey: Boolean,
    val anglesHotTrainer: Boolean,
    val anglesClocker: Boolean,
    val anglesTrainerAngle: Boolean,
    val anglesBestDistance: Boolean,
    val anglesHorseForCourse: Boolean,
    /**
     * The number of angles that apply to this runner
     */
    val anglesCount: Int
)
