/*
 * Holds one runner's scratch or program change, cleans up the horse name, and turns the raw
 * description into display text chosen by the change type.
 */
package app.race

import com.zalrolin.android.data.enums.ChangeTypes
import app.util.getEmpty
import app.util.normalize

data class ScratchesChangesEntry(
    val programNumber: String,
    val changeType: ChangeTypes,
    val weight: String,
    val weightDifference: String,
    val jockeyName: String
) {
    var horseName: String = String.getEmpty()
        set(value) {
            if (value != field) {
                // The [NO NAME] placeholder is stored as the getEmpty value.
                field = if (value == "[NO NAME]") String.getEmpty() else value
            }
        }

    var description: String? = String.getEmpty()
        set(value) {
            when (value) {
                "Tote" -> {
                    field = String.getEmpty()
                }
                else -> {
                    // For weight changes, weight corrections and jockey changes, the passed value
                    // is ignored and the text is built from constructor fields; for example,
                    // weight 118 becomes "118 lbs".
                    val newValue = when (changeType) {
                        ChangeTypes.CHANGE_TYPE_SCRATCH -> {
                            val reason = value
                            // A scratch with reason Injured shows "Reason: Injured", while a null
                            // or empty reason shows nothing.
                            if (reason.isNullOrEmpty()) String.getEmpty() else "Reason: $reason"
                        }
                        ChangeTypes.CHANGE_TYPE_WEIGHT_CHANGE -> "+ ${weightDifference.normalize()} lbs"
                        ChangeTypes.CHANGE_TYPE_WEIGHT_CORRECTION -> "$weight lbs"
                        ChangeTypes.CHANGE_TYPE_JOCKEY -> jockeyName
                        else -> value
                    }
                    if (newValue != field) {
                        field = newValue
                    }
                }
            }
        }

    val programNumberAsInt: Int
        get() = programNumber.normalize().toInt()
}
