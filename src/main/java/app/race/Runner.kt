/*
 * Builds and updates the runner entries shown for one race from three kinds of network data: base
 * entries, live entries and race angle picks. fromEntryLists pairs each base entry with its live
 * entry by startId and calls fromEntries, which produces a Runner whose angles are still null.
 * attachAngles then returns copies with angles filled in, and withLiveData returns a copy
 * refreshed from a later live update. Every step returns new Runner instances and leaves its
 * inputs unchanged. The derived properties turn the stored fields into display decisions such as
 * overlay status, trend direction and label resources.
 */
package app.race

import app.util.Odds
import app.util.getEmpty
import app.util.toStringOrNull
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.data.network.models.races.AnglesMarkNetworkModel
import com.zalrolin.android.data.network.models.races.AnglesPickNetworkModel
import com.zalrolin.android.data.network.models.races.AnglesRaceNetworkModel
import com.zalrolin.android.data.network.models.races.EntriesBaseResponse
import com.zalrolin.android.data.network.models.races.EntriesLiveResponse

/**
 * Immutable snapshot of one runner, except for expertPickRank, which is a var. Because it sits in
 * the primary constructor, changing it also changes equals and hashCode, so a runner should not be
 * mutated while it is a key in a hash-based collection.
 */
data class Runner(
        val runnerId: Long,
        val raceKey: String,
        val postPosition: Int,
        val programNumber: String,
        val sortableProgramNumber: Float,
        val bettingInterest: Int,
        val morningLineOdds: Odds,
        val yob: String,
        val whelpDate: String,
        val color: String,
        val colorDescription: String,
        val sex: String,
        val whereBred: String,
        val equipment: String,
        val medication: String,
        val formattedMedication: String,
        val trainer: Trainer,
        val sire: Sire,
        val dam: Dam,
        val isCoupled: Boolean,
        val isField: Boolean,
        val stats: RunnerStats?,
        val horseId: Long,
        val name: String,
        val jockey: Jockey,
        val isJockeyChange: Boolean,
        val weight: Int,
        val overweightAmount: Int,
        val isWeightChange: Boolean,
        val isWeightCorrection: Boolean,
        val liveOdds: Odds,
        val profitLineOddsRank: Int,
        val profitlineOdds: Odds,
        val oddsRank: Int,
        val oddsTrend: OddsTrend?,
        val scratched: Boolean,
        val liveOddsFavorite: Boolean,
        val morningLineFavorite: Boolean,
        val angles: RunnerAngles?,
        val positiveComments: List<String>,
        val negativeComments: List<String>,
        val selectedIndexes: Set<Int> = setOf(),
        val silkUriPath: String,
        val alsoEligible: Boolean,
        val mainTrackOnly: Boolean,
        var expertPickRank: Int? = null,
        val isFavorite: Boolean = false) {

    // Alias that always returns the scratched field, set from the live feed.
    val isScratched: Boolean
        get() = scratched

    val programNumber2: String
        get() = programNumber

    // Returns postPosition, not horseId; horseId is the value taken from the live model's entryId.
    val entryId: Int
        get() = postPosition

    companion object {

        /**
         * Turns the four pick ranks and the optional mark flags into a RunnerAngles. A null mark
         * gives every flag false and a count of 0, and a rank of -1 means the runner is not in
         * that pick list.
         */
        private fun buildAngles(topThree: Int,
                                topClass: Int,
                                topPace: Int,
                                topSpeed: Int,
                                anglesMark: AnglesMarkNetworkModel?): RunnerAngles {
            // Counts how many of the ten flags are true, so a mark with bestBet and clocker set
            // gives 2.
            var anglesCount = 0
            if (anglesMark?.hotTrainerJockeyCombo == true) anglesCount++
            if (anglesMark?.exitKey == true) anglesCount++
            if (anglesMark?.bestBet == true) anglesCount++
            if (anglesMark?.topPick == true) anglesCount++
            if (anglesMark?.hotJockey == true) anglesCount++
            if (anglesMark?.hotTrainer == true) anglesCount++
            if (anglesMark?.clocker == true) anglesCount++
            if (anglesMark?.trainerAngle == true) anglesCount++
            if (anglesMark?.bestDistance == true) anglesCount++
            if (anglesMark?.horseForCourse == true) anglesCount++

            return RunnerAngles(topThree,
                    topClass,
                    topSpeed,
                    topPace,
                    anglesMark?.hotTrainerJockeyCombo ?: false,
                    anglesMark?.exitKey ?: false,
                    anglesMark?.bestBet ?: false,
                    anglesMark?.topPick ?: false,
                    anglesMark?.hotJockey ?: false,
                    anglesMark?.hotTrainer ?: false,
                    anglesMark?.clocker ?: false,
                    anglesMark?.trainerAngle ?: false,
                    anglesMark?.bestDistance ?: false,
                    anglesMark?.horseForCourse ?: false,
                    anglesCount)
        }

        /**
         * Returns one copy of each runner, in input order, with angles set. Runners that match no
         * pick get ranks of -1.
         */
        fun attachAngles(anglesResponse: AnglesRaceNetworkModel, runners: List<Runner>): List<Runner> {
            // Keys are trimmed program numbers. If two picks share a trimmed key, the later one
            // overwrites the earlier, so the last entry wins.
            val topThreePicks = LinkedHashMap<String, AnglesPickNetworkModel>().apply {
                anglesResponse.topThreePicks.forEach {
                    this[it.programNumber.trim()] = it
                }
            }
            val topClassPicks = LinkedHashMap<String, AnglesPickNetworkModel>().apply {
                anglesResponse.topClassPicks.forEach {
                    this[it.programNumber.trim()] = it
                }
            }
            val topPacePicks = LinkedHashMap<String, AnglesPickNetworkModel>().apply {
                anglesResponse.topPacePicks.forEach {
                    this[it.programNumber.trim()] = it
                }
            }
            val topSpeedPicks = LinkedHashMap<String, AnglesPickNetworkModel>().apply {
                anglesResponse.topSpeedPicks.forEach {
                    this[it.programNumber.trim()] = it
                }
            }
            // Marks with a null programNumber all collapse onto the null key. A runner's
            // programNumber is non-null, so no runner ever reads that entry.
            val anglesMarks = LinkedHashMap<String?, AnglesMarkNetworkModel>().apply {
                anglesResponse.anglesMarks.forEach {
                    this[it.programNumber?.trim()] = it
                }
            }

            val runnersWithAngles = ArrayList<Runner>()

            for (runner in runners) {
                val angles: RunnerAngles
                // Handle runner angles for scratches
                if (runner.liveOdds.isScratch) {
                    // A runner whose current live odds are a scratch gets -1 for every rank and no
                    // marks, whatever the angle response contains.
                    angles = buildAngles(-1, -1, -1, -1, null)
                }

                else {
                    // Looks up by the runner's programNumber exactly as stored, untrimmed. A
                    // sortOrder is used only when the key matches one of the trimmed map keys.
                    val topThree = topThreePicks[runner.programNumber]?.sortOrder ?: -1
                    val topPace = topPacePicks[runner.programNumber]?.sortOrder ?: -1
                    val topClass = topClassPicks[runner.programNumber]?.sortOrder ?: -1
                    val topSpeed = topSpeedPicks[runner.programNumber]?.sortOrder ?: -1
                    val anglesMark = anglesMarks[runner.programNumber]
                    angles = buildAngles(topThree, topClass, topPace, topSpeed, anglesMark)
                }

                // data class copy keeps every other field, including selectedIndexes and
                // expertPickRank.
                runnersWithAngles.add(runner.copy(angles = angles))
            }

            return runnersWithAngles
        }

        fun fromEntries(baseModel: EntriesBaseResponse, liveModel: EntriesLiveResponse, raceKey: String): Runner {
            // Live odds are chosen in this order: a scratched flag gives "SCR", then a null or
            // blank live value falls back to the base morning line, else the live value is used.
            // For example, with isScratched null, liveOdds "" and morning line "5-2", the result
            // is Odds("5-2").
            val validLiveOdds = when {
                liveModel.isScratched == true -> {
                    Odds("SCR")
                }

                liveModel.liveOdds.isNullOrBlank() -> {
                    Odds(baseModel.morningLineOdds)
                }

                else -> {
                    Odds(liveModel.liveOdds)
                }
            }

            // Missing base fields get fixed defaults. Ids default to 0, positions, interests and
            // numbers to 99, and text fields to the empty string from getEmpty.
            val startId = baseModel.startId ?: 0L
            val postPosition = baseModel.postPosition ?: 99
            val programNumber = baseModel.programNumber ?: "99"
            val sortableProgramNumber = baseModel.sortableProgramNumber ?: 99f
            val bettingInterest = baseModel.bettingInterest ?: 99
            val morningLineOdds = Odds(baseModel.morningLineOdds)
            val yob = baseModel.yob ?: String.getEmpty()
            val whelpDate = baseModel.whelpDate ?: String.getEmpty()
            val color = baseModel.color ?: String.getEmpty()
            val colorDescription = baseModel.colorDescription ?: String.getEmpty()
            val sex = baseModel.sex ?: String.getEmpty()
            val whereBred = baseModel.whereBred ?: String.getEmpty()
            val equipment = baseModel.equipment ?: String.getEmpty()
            val medication = baseModel.medication ?: String.getEmpty()
            val formattedMedication = baseModel.formattedMedication ?: String.getEmpty()

            val trainerId = baseModel.trainerId ?: 0L
            val trainerName = baseModel.trainerName ?: String.getEmpty()
            val trainerFirstName = baseModel.trainerFirstName ?: String.getEmpty()
            val trainerMiddleName = baseModel.trainerMiddleName ?: String.getEmpty()
            val trainerLastName = baseModel.trainerLastName ?: String.getEmpty()
            val trainer = Trainer(trainerId,
                    trainerFirstName,
                    trainerMiddleName,
                    trainerLastName,
                    trainerName)

            val sire = Sire(baseModel.sireId ?: 0L,
                    baseModel.sireName ?: String.getEmpty())
            val dam = Dam(baseModel.damId ?: 0L,
                    baseModel.damName ?: String.getEmpty())

            val isCoupled = baseModel.isCoupled ?: false
            val isField = baseModel.isField ?: false

            // Stats start from the base response and are then overlaid with the live response. The
            // live data must therefore be applied after the base data is built.
            val entriesStats = RunnerStats.fromBaseResponse(baseModel)
            val stats = entriesStats.applyLiveResponse(liveModel)

            // horseId comes from the live model's entryId, and -1 marks a missing value here,
            // unlike the 0 default used for other ids.
            val horseId = liveModel.entryId ?: -1L
            val name = liveModel.name ?: String.getEmpty()
            val jockeyId = liveModel.jockeyId ?: 0L
            val jockeyName = liveModel.jockeyName ?: String.getEmpty()
            val jockeyFirstName = liveModel.jockeyFirstName ?: String.getEmpty()
            val jockeyMiddleName = liveModel.jockeyMiddleName ?: String.getEmpty()
            val jockeyLastName = liveModel.jockeyLastName ?: String.getEmpty()

            val jockey = Jockey(jockeyId, jockeyFirstName, jockeyMiddleName, jockeyLastName, jockeyName)
            val weight = liveModel.weight ?: 0
            val overweightAmount = liveModel.overweightAmount ?: 0
            val profitlineOdds = Odds(liveModel.profitlineOdds)
            val oddsRank = liveModel.oddsRank ?: 99
            val oddsTrend = OddsTrend.fromLive(liveModel)
            val scratched = liveModel.isScratched ?: false
            // When the live-odds favorite flag is absent, the morning-line favorite flag is used,
            // and false only if both are null.
            val liveOddsFavorite = liveModel.isLiveOddsFavorite ?: liveModel.isMorningLineFavorite ?: false
            val morningLineFavorite = liveModel.isMorningLineFavorite ?: false
            val weightChange = liveModel.isWeightChange ?: false
            val weightCorrection = liveModel.isWeightCorrection ?: false
            val jockeyChange = liveModel.isJockeyChange ?: false
            val profitLineOddsRank = liveModel.profitlineOddsSortOrder ?: 0
            // Null and blank comments are dropped, and a missing list becomes an empty list. For
            // example, ["Fast", "", null] gives ["Fast"].
            val positiveComments = baseModel.commentsPositive?.mapNotNull {
                if (it.isNullOrBlank()) null else it
            } ?: listOf()

            val negativeComments = baseModel.commentsNegative?.mapNotNull {
                if (it.isNullOrBlank()) null else it
            } ?: listOf()
            val silkUriPath = baseModel.silkUriPath.toStringOrNull() ?: String.getEmpty()
            val isAlsoEligible = baseModel.alsoEligible ?: false
            val isMainTrackOnly = baseModel.mainTrackOnly ?: false

            // Passed through as it is, so the rank stays null when the base entry has none.
            val expertPickRank = baseModel.expertPickRank

            // angles is left null here. attachAngles fills it in later from a separate angles
            // response.
            return Runner(runnerId = startId,
                    raceKey = raceKey,
                    postPosition = postPosition,
                    programNumber = programNumber,
                    sortableProgramNumber = sortableProgramNumber,
                    bettingInterest = bettingInterest,
                    morningLineOdds = morningLineOdds,
                    yob = yob,
                    whelpDate = whelpDate,
                    color = color,
                    colorDescription = colorDescription,
                    sex = sex,
                    whereBred = whereBred,
                    equipment = equipment,
                    medication = medication,
                    formattedMedication = formattedMedication,
                    trainer = trainer,
                    sire = sire,
                    dam = dam,
                    isCoupled = isCoupled,
                    isField =  isField,
                    stats = stats,
                    horseId = horseId,
                    name = name,
                    jockey = jockey,
                    isJockeyChange = jockeyChange,
                    weight = weight,
                    overweightAmount = overweightAmount,
                    isWeightChange = weightChange,
                    isWeightCorrection = weightCorrection,
                    liveOdds = validLiveOdds,
                    profitLineOddsRank = profitLineOddsRank,
                    profitlineOdds = profitlineOdds,
                    oddsRank = oddsRank,
                    oddsTrend = oddsTrend,
                    scratched = scratched,
                    liveOddsFavorite = liveOddsFavorite,
                    morningLineFavorite = morningLineFavorite,
                    angles = null,
                    positiveComments = positiveComments,
                    negativeComments = negativeComments,
                    selectedIndexes = setOf(),
                    silkUriPath = silkUriPath,
                    alsoEligible = isAlsoEligible,
                    mainTrackOnly = isMainTrackOnly,
                    expertPickRank = expertPickRank)
        }

        fun fromEntryLists(baseModels: List<EntriesBaseResponse>, liveModels: List<EntriesLiveResponse>, raceKey: String): List<Runner> {
            // Base entries without a matching live entry are skipped
            return baseModels.mapNotNull {
                // For each base entry it scans every live entry, and only the first live entry
                // with an equal startId is used. The output keeps the order of baseModels.
                val liveEntry = liveModels.firstOrNull { liveEntry -> liveEntry.startId == it.startId }
                liveEntry?.let { model -> fromEntries(it, model, raceKey) }
            }
        }

        /**
         * Matches the raw code exactly and case-sensitively, so "c" or "C&F" without spaces
         * returns null, as do null and any unlisted code.
         */
        fun getSexDescriptionRes(sex: String?): Int? {
            return when (sex) {
                "C" -> R.string.runner_sex_description_C
                "C & F" -> R.string.runner_sex_description_CF
                "C & G" -> R.string.runner_sex_description_CG
                "C & G & H" -> R.string.runner_sex_description_CGH
                "F" -> R.string.runner_sex_description_F
                "F & G" -> R.string.runner_sex_description_FG
                "F & M" -> R.string.runner_sex_description_FM
                "G" -> R.string.runner_sex_description_G
                "G & H" -> R.string.runner_sex_description_GH
                "H" -> R.string.runner_sex_description_H
                "M" -> R.string.runner_sex_description_M
                "R" -> R.string.runner_sex_description_R
                else -> null
            }
        }
    }

    val silkUrl: String
        get() {
            // Prefixes a fixed base address to silkUriPath, so an empty path gives just the base
            // address.
            return "https://www.bravotra.example${this.silkUriPath}"
        }

    val isOverlay: Boolean
        get() {
            // A runner is an overlay only when it is not scratched, has a positive profit-line
            // value, and its live odds compare at or above the profit-line odds under Odds' own
            // comparison. Equal odds count as an overlay.
            return !this.scratched && this.profitlineOdds.decimalValue > 0F && this.liveOdds >= this.profitlineOdds
        }

    val trendDirection: Int
        get() {
            val change = this.oddsTrend?.currentChange
            return if (change != null) {
                // The inner return leaves the getter directly. A negative change gives -1, while
                // zero or a positive change gives 1, so only a missing trend yields 0.
                return if (change.toFloat() < 0F) -1 else 1
            } else {
                0
            }
        }

    val hasStatsData: Boolean
        get() {
            // False when stats are null, because isNullOrBlank on null is true. It is also false
            // when priorRunStyle is blank or exactly "NA".
            return !stats?.priorRunStyle.isNullOrBlank() && stats?.priorRunStyle != "NA"
        }

    val hasAnyStats: Boolean
        get() {
            // Also true when only speedPoints is present, even if there is no usable run style.
            return hasStatsData || stats?.speedPoints != null
        }

    fun getLabelResId(trackType: TrackType): Int? {
        return when {
            // The main-track-only label applies only to thoroughbred tracks and takes precedence
            // when both flags are set. The also-eligible label applies to every track type except
            // greyhound.
            mainTrackOnly && trackType == TrackType.Thoroughbred -> { R.string.runner_item_mto_label }
            alsoEligible && trackType != TrackType.Greyhound -> {
                R.string.runner_item_ae_label
            }
            else -> null
        }
    }

    fun withLiveData(liveModel: EntriesLiveResponse): Runner {
        // Unlike fromEntries, blank live odds keep the runner's current live odds instead of
        // falling back to the morning line, so an update without odds does not reset them.
        val validLiveOdds = if (liveModel.isScratched == true) {
            Odds("SCR")
        } else if (liveModel.liveOdds.isNullOrBlank()) {
            this.liveOdds
        } else {
            Odds(liveModel.liveOdds)
        }

        // Identity fields such as horseId, name and jockey parts keep their current values when
        // the live value is null. The flags, weights, ranks and profit-line odds reset to their
        // defaults instead. Stats are refreshed only if the runner already has stats. Base fields,
        // angles, selectedIndexes and expertPickRank carry over unchanged.
        return this.copy(stats = this.stats?.applyLiveResponse(liveModel),
                horseId = liveModel.entryId ?: this.horseId,
                name = liveModel.name ?: this.name,
                jockey = Jockey(
                        liveModel.jockeyId ?: this.jockey.id,
                        liveModel.jockeyFirstName ?: this.jockey.firstName,
                        liveModel.jockeyMiddleName ?: this.jockey.middleName,
                        liveModel.jockeyLastName ?: this.jockey.lastName,
                        liveModel.jockeyName ?: this.jockey.lastFirst),
                isJockeyChange = liveModel.isJockeyChange ?: false,
                weight = liveModel.weight ?: 0,
                overweightAmount = liveModel.overweightAmount ?: 0,
                isWeightChange = liveModel.isWeightChange ?: false,
                isWeightCorrection = liveModel.isWeightCorrection ?: false,
                liveOdds = validLiveOdds,
                profitLineOddsRank = liveModel.profitlineOddsSortOrder ?: 0,
                profitlineOdds = Odds(liveModel.profitlineOdds),
                oddsRank = liveModel.oddsRank ?: 99,
                oddsTrend = OddsTrend.fromLive(liveModel),
                scratched = liveModel.isScratched ?: false,
                liveOddsFavorite = liveModel.isLiveOddsFavorite ?: liveModel.isMorningLineFavorite ?: false,
                morningLineFavorite = liveModel.isMorningLineFavorite ?: false)
    }
}
