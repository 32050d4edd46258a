/*
 * Converts server program changes into per-race lists of scratch and change entries, dropping
 * no-change entries, and picks out one race's entries and track conditions.
 */
package app.race

import com.zalrolin.android.data.enums.ChangeTypes
import com.zalrolin.android.data.network.models.ProgramChanges
import app.util.getEmpty

data class ScratchesChanges(
    val allRacesMap: Map<String, List<ScratchesChangesEntry>>,
    val runnerChanges: List<ScratchesChangesEntry>,
    val trackConditions: String
) {
    companion object {
        fun forRace(programChanges: List<ProgramChanges>, raceNumber: String): ScratchesChanges {
            // Keyed by the Race field; if two changes share a key, associate keeps the later one.
            val allRaces = programChanges.associate { change ->
                change.Race to toRunnerChanges(change).filterNot { it.changeType == ChangeTypes.CHANGE_TYPE_NO_CHANGES }
            }
            return ScratchesChanges(
                allRaces,
                allRaces[raceNumber].orEmpty(),
                programChanges.find { it.Race == raceNumber }?.Conditions ?: String.getEmpty()
            )
        }

        fun toRunnerChanges(programChange: ProgramChanges): List<ScratchesChangesEntry> {
            return programChange.EntryChanges.map {
                ScratchesChangesEntry(
                    changeType = ChangeTypes.fromServerName(it.ChangeType),
                    programNumber = it.ProgramNumber,
                    jockeyName = it.JockeyName ?: String.getEmpty(),
                    weight = it.Weight ?: String.getEmpty(),
                    weightDifference = it.WeightDifference ?: String.getEmpty()
                ).apply {
                    // These are set after construction so the description setter can read
                    // changeType, weight and jockeyName to format the text.
                    horseName = it.HorseName
                    description = it.Description
                }
            }
        }
    }
}
