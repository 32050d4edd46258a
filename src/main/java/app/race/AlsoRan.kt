package app.race

import app.util.DecimalParser
import app.util.empty

/**
 * A horse that ran in the race outside the top finishers
 */
data class AlsoRan(
    /**
     * The finish position assigned to the also ran
     */
    val finishPosition: Int,
    /**
     * The program number assigned to this runner
     */
    val programNumber: String,
    /**
     * The runner's horse name
     */
    val horseName: String,
    /**
     * The post position assigned to the runner
     */
    val postPosition: Int = 0,
    /**
     * The ID associated with this runner, or null if not present
     */
    val runnerId: Long? = null,
    /**
     * Whether this runner is marked as in stable
     */
    val isInStable: Boolean = false,
    /**
     * The location where the horse was bred, if known
     */
    val whereBred: String = String.empty,
    /**
     * The year of birth for the horse, if known
     */
    val yoB: String = String.empty,
    /**
     * The jockey name
     */
    val jockeyName: String = String.empty,
    /**
     * The trainer name
     */
    val trainerName: String = String.empty
) {
    /**
     * Returns the numeric form of [programNumber]
     */
    val programNumberValue: Int
        get() = DecimalParser.digits(programNumber).toInt()
}
