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
            // associate keeps the last entry per race, so a repeated race number replaces earlier
            // changes; entries of the no-changes type are dropped from every race.
            val allRaces = programChanges.associate { change ->
                change.race to toRunnerChanges(change).filterNot { it.changeType == ChangeTypes.CHANGE_TYPE_NO_CHANGES }
            }
            // A race absent from the list gets empty runner changes and empty track conditions,
            // not null.
            return ScratchesChanges(
                allRaces,
                allRaces[raceNumber].orEmpty(),
                programChanges.find { it.race == raceNumber }?.conditions ?: String.getEmpty()
            )
        }

        fun toRunnerChanges(programChange: ProgramChanges): List<ScratchesChangesEntry> {
            return programChange.entryChanges.map {
                ScratchesChangesEntry(
                    changeType = ChangeTypes.fromServerName(it.changeType),
                    programNumber = it.programNumber,
                    jockeyName = it.jockeyName ?: String.getEmpty(),
                    weight = it.weight ?: String.getEmpty(),
                    weightDifference = it.weightDifference ?: String.getEmpty()
                ).apply {
                    horseName = it.horseName
                    description = it.description
                }
            }
        }
    }
}
