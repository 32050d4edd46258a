/*
 * Decides how runner rows of a race program compare when a new list is diffed, for use as a
 * RecyclerView DiffUtil item callback. areItemsTheSame pairs rows by post position and race key,
 * areContentsTheSame checks groups of runner fields, and getChangePayload lists which groups
 * changed so the adapter can rebind only those parts. The track type is fixed at construction: for
 * Greyhound it makes the horse-only groups always equal, and otherwise it makes the greyhound
 * group always equal. The mutable programSection and show flags are read during diffing, so they
 * should be set before a list is submitted.
 */
package com.zalrolin.android.features.races.program.race

import androidx.recyclerview.widget.DiffUtil
import app.race.Runner
import com.zalrolin.android.data.enums.ProgramSection
import com.zalrolin.android.data.enums.TrackType

/**
 * trackType never changes after construction, so each group check keeps one branch for the whole
 * life of this differ.
 */
class RunnersListDiffer(private val trackType: TrackType): DiffUtil.ItemCallback<Runner>() {

    /**
     * When null, areContentsTheSame skips the speed, class, pace and angles groups, and
     * getChangePayload falls into its empty else branch, so no section-specific change type is
     * reported.
     */
    var programSection: ProgramSection? = null
        set(value) {
            if (field != value) {
                field = value
            }
        }

    /**
     * Only getChangePayload reads this; areContentsTheSame compares picks whether or not they are
     * shown.
     */
    var showPicks: Boolean = false

    /**
     * Gates only the COMMENTS payload entry, not the contents check.
     */
    var showComments: Boolean = false
        set(value) {
            if (field != value) {
                field = value
            }
        }

    /**
     * Gates only the TRENDS payload entry, not the contents check.
     */
    var showTrends: Boolean = false
        set(value) {
            if (field != value) {
                field = value
            }
        }

    /**
     * The live odds decimal value is part of this group, so an odds move alone also yields
     * COMMENTS when showComments is true.
     */
    private fun areCommentsValuesTheSame(oldItem: Runner, newItem: Runner): Boolean =
        oldItem.negativeComments == newItem.negativeComments &&
                oldItem.positiveComments == newItem.positiveComments &&
                oldItem.liveOdds.decimalValue == newItem.liveOdds.decimalValue

    private fun arePicksValuesTheSame(oldItem: Runner, newItem: Runner): Boolean {
        val oldPick = oldItem.expertPickRank
        return oldPick == newItem.expertPickRank
    }

    private fun areSelectedIndexesTheSame(oldItem: Runner, newItem: Runner): Boolean =
        oldItem.selectedIndexes == newItem.selectedIndexes

    /**
     * Safe calls let two runners with null angles compare equal, but null on one side against
     * false on the other counts as a change, because null == false is false.
     */
    private fun isAnglesInfoTheSame(oldItem: Runner, newItem: Runner): Boolean =
        if (trackType == TrackType.Greyhound) true else
        oldItem.angles?.isAnglesBestDistance == newItem.angles?.isAnglesBestDistance &&
        oldItem.angles?.isAnglesExitKey == newItem.angles?.isAnglesExitKey &&
        oldItem.angles?.isAnglesHorseForCourse == newItem.angles?.isAnglesHorseForCourse &&
        oldItem.angles?.isAnglesTrainerAngle == newItem.angles?.isAnglesTrainerAngle &&
        oldItem.angles?.isAnglesHotJockeyTrainer == newItem.angles?.isAnglesHotJockeyTrainer &&
        oldItem.angles?.isAnglesHotTrainer == newItem.angles?.isAnglesHotTrainer &&
        oldItem.angles?.isAnglesBestBet == newItem.angles?.isAnglesBestBet &&
        oldItem.angles?.isAnglesTopPick == newItem.angles?.isAnglesTopPick &&
        oldItem.angles?.isAnglesHotJockey == newItem.angles?.isAnglesHotJockey &&
        oldItem.angles?.isAnglesClocker == newItem.angles?.isAnglesClocker

    /**
     * Any difference here is reported as BASIC_INFO in every section.
     */
    private fun isBasicInfoTheSame(oldItem: Runner, newItem: Runner): Boolean =
        oldItem.programNumber2 == newItem.programNumber2 &&
        oldItem.bettingInterest == newItem.bettingInterest &&
        oldItem.postPosition == newItem.postPosition &&
        oldItem.name == newItem.name

    private fun isClassInfoTheSame(oldItem: Runner, newItem: Runner): Boolean =
        if (trackType == TrackType.Greyhound) true else
        oldItem.stats?.primePower == newItem.stats?.primePower &&
        oldItem.stats?.primePowerRank == newItem.stats?.primePowerRank &&
        oldItem.stats?.lastClass == newItem.stats?.lastClass &&
        oldItem.stats?.lastClassRank == newItem.stats?.lastClassRank &&
        oldItem.stats?.averageClass == newItem.stats?.averageClass &&
        oldItem.stats?.averageClassRank == newItem.stats?.averageClassRank

    /**
     * The inverted test makes this group count only on Greyhound tracks, where sire, dam and whelp
     * date stand in for the horse-only groups.
     */
    private fun isGreyhoundInfoTheSame(oldItem: Runner, newItem: Runner): Boolean =
        if (trackType != TrackType.Greyhound) true else
        oldItem.sire == newItem.sire &&
        oldItem.dam == newItem.dam &&
        oldItem.whelpDate == newItem.whelpDate

    /**
     * Compares the label resource each runner resolves for this track type, not the flags behind
     * it, so runners whose data differs but map to the same label compare equal.
     */
    private fun isIndicatorTheSame(oldItem: Runner, newItem: Runner): Boolean =
        oldItem.getLabelResId(trackType) == newItem.getLabelResId(trackType)

    private fun isJockeyTrainerTheSame(oldItem: Runner, newItem: Runner): Boolean =
        if (trackType == TrackType.Greyhound) true else
        oldItem.jockey == newItem.jockey &&
        oldItem.weight == newItem.weight &&
        oldItem.isJockeyChange == newItem.isJockeyChange &&
        oldItem.isWeightCorrection == newItem.isWeightCorrection &&
        oldItem.isWeightChange == newItem.isWeightChange &&
        oldItem.trainer == newItem.trainer

    private fun isMedEquipmentTheSame(oldItem: Runner, newItem: Runner): Boolean =
        oldItem.equipment == newItem.equipment &&
        oldItem.formattedMedication == newItem.formattedMedication

    /**
     * The decimal value is compared first and then the whole liveOdds value, so a change in either
     * one marks the odds as changed.
     */
    private fun isOddsTheSame(oldItem: Runner, newItem: Runner): Boolean =
        oldItem.liveOdds.decimalValue == newItem.liveOdds.decimalValue &&
        oldItem.liveOdds == newItem.liveOdds &&
        oldItem.liveOddsFavorite == newItem.liveOddsFavorite &&
        oldItem.morningLineOdds == newItem.morningLineOdds &&
        oldItem.profitlineOdds == newItem.profitlineOdds

    /**
     * Shares the live odds decimal check with isOddsTheSame, so a plain odds change also counts as
     * a trend change.
     */
    private fun isOddsTrendsTheSame(oldItem: Runner, newItem: Runner): Boolean =
        oldItem.liveOdds.decimalValue == newItem.liveOdds.decimalValue &&
        oldItem.oddsTrend == newItem.oddsTrend

    /**
     * priorRunStyle and speedPoints are also checked by isSpeedInfoTheSame, so a change there
     * shows up under both the PACE and SPEED sections.
     */
    private fun isPaceInfoTheSame(oldItem: Runner, newItem: Runner): Boolean =
        if (trackType == TrackType.Greyhound) true else
        oldItem.stats?.earlyPace == newItem.stats?.earlyPace &&
        oldItem.stats?.earlyPaceRank == newItem.stats?.earlyPaceRank &&
        oldItem.stats?.midPace == newItem.stats?.midPace &&
        oldItem.stats?.midPaceRank == newItem.stats?.midPaceRank &&
        oldItem.stats?.latePace == newItem.stats?.latePace &&
        oldItem.stats?.latePaceRank == newItem.stats?.latePaceRank &&
        oldItem.stats?.priorRunStyle == newItem.stats?.priorRunStyle &&
        oldItem.stats?.speedPoints == newItem.stats?.speedPoints

    /**
     * Like the other horse-only groups, Greyhound tracks always return true, so speed stats never
     * cause a rebind there.
     */
    private fun isSpeedInfoTheSame(oldItem: Runner, newItem: Runner): Boolean =
        if (trackType == TrackType.Greyhound) true else
        oldItem.stats?.averageSpeed == newItem.stats?.averageSpeed &&
        oldItem.stats?.averageSpeedRank == newItem.stats?.averageSpeedRank &&
        oldItem.stats?.averageDistance == newItem.stats?.averageDistance &&
        oldItem.stats?.averageDistanceRank == newItem.stats?.averageDistanceRank &&
        oldItem.stats?.bestSpeed == newItem.stats?.bestSpeed &&
        oldItem.stats?.bestSpeedRank == newItem.stats?.bestSpeedRank &&
        oldItem.stats?.priorRunStyle == newItem.stats?.priorRunStyle &&
        oldItem.stats?.speedPoints == newItem.stats?.speedPoints

    /**
     * Reported as STABLE_INDICATOR only while the BASIC section is active.
     */
    private fun isStableIndicatorTheSame(oldItem: Runner, newItem: Runner): Boolean =
        oldItem.isFavorite == newItem.isFavorite

    // Section-specific info only counts while that section is shown
    override fun areContentsTheSame(oldItem: Runner, newItem: Runner): Boolean =
        isBasicInfoTheSame(oldItem, newItem) &&
        isOddsTheSame(oldItem, newItem) &&
        isOddsTrendsTheSame(oldItem, newItem) &&
        isMedEquipmentTheSame(oldItem, newItem) &&
        isIndicatorTheSame(oldItem, newItem) &&
        isStableIndicatorTheSame(oldItem, newItem) &&
        isJockeyTrainerTheSame(oldItem, newItem) &&
        isGreyhoundInfoTheSame(oldItem, newItem) &&
        areSelectedIndexesTheSame(oldItem, newItem) &&
        areCommentsValuesTheSame(oldItem, newItem) &&
        arePicksValuesTheSame(oldItem, newItem) &&
        (programSection != ProgramSection.SPEED || isSpeedInfoTheSame(oldItem, newItem)) &&
        (programSection != ProgramSection.CLASS || isClassInfoTheSame(oldItem, newItem)) &&
        (programSection != ProgramSection.PACE || isPaceInfoTheSame(oldItem, newItem)) &&
        (programSection != ProgramSection.ANGLES || isAnglesInfoTheSame(oldItem, newItem))

    /**
     * Identity is post position plus race key, so a runner that keeps its post is matched to its
     * old row even if its name or program number changed; the content checks then catch that
     * change.
     */
    override fun areItemsTheSame(oldItem: Runner, newItem: Runner): Boolean =
        oldItem.postPosition == newItem.postPosition &&
        oldItem.raceKey == newItem.raceKey

    /**
     * DiffUtil calls this only for pairs that areItemsTheSame matched and areContentsTheSame found
     * different. The list can still be empty: with SPEED active, a change only in isFavorite fails
     * the contents check, but STABLE_INDICATOR is added only under BASIC, so no entry is produced.
     */
    override fun getChangePayload(oldItem: Runner, newItem: Runner): Any {
        val changes = mutableListOf<RunnersListAdapter.RunnersListChangeType>()
        if (!isOddsTheSame(oldItem, newItem)) changes.add(RunnersListAdapter.RunnersListChangeType.ODDS)
        if (!isBasicInfoTheSame(oldItem, newItem)) changes.add(RunnersListAdapter.RunnersListChangeType.BASIC_INFO)

        // The show flags gate these three entries only, so with showPicks false a changed pick
        // rank gives a changed row but no EXPERT_PICKS entry.
        if (showTrends && !isOddsTrendsTheSame(oldItem, newItem)) changes.add(RunnersListAdapter.RunnersListChangeType.TRENDS)
        if (showComments && !areCommentsValuesTheSame(oldItem, newItem)) changes.add(RunnersListAdapter.RunnersListChangeType.COMMENTS)
        if (showPicks && !arePicksValuesTheSame(oldItem, newItem)) changes.add(RunnersListAdapter.RunnersListChangeType.EXPERT_PICKS)

        // Only the active section's groups are reported. Med/equipment, indicator, jockey/trainer,
        // greyhound and stable changes are compared in every section but listed only under BASIC.
        when (programSection) {
            ProgramSection.BASIC -> {
                if (!isIndicatorTheSame(oldItem, newItem)) changes.add(RunnersListAdapter.RunnersListChangeType.AE_MTO_INDICATOR)
                if (!isMedEquipmentTheSame(oldItem, newItem)) changes.add(RunnersListAdapter.RunnersListChangeType.MED_EQUIPMENT)
                if (!isJockeyTrainerTheSame(oldItem, newItem)) changes.add(RunnersListAdapter.RunnersListChangeType.JOCKEY_TRAINER)
                if (!isGreyhoundInfoTheSame(oldItem, newItem)) changes.add(RunnersListAdapter.RunnersListChangeType.GREYHOUND)
                if (!isStableIndicatorTheSame(oldItem, newItem)) changes.add(RunnersListAdapter.RunnersListChangeType.STABLE_INDICATOR)
            }

            ProgramSection.SPEED -> {
                if (!isSpeedInfoTheSame(oldItem, newItem)) changes.add(RunnersListAdapter.RunnersListChangeType.SPEED_INFO)
            }

            ProgramSection.CLASS -> {
                if (!isClassInfoTheSame(oldItem, newItem)) changes.add(RunnersListAdapter.RunnersListChangeType.CLASS_INFO)
            }

            ProgramSection.PACE -> {
                if (!isPaceInfoTheSame(oldItem, newItem)) changes.add(RunnersListAdapter.RunnersListChangeType.PACE_INFO)
            }

            ProgramSection.ANGLES -> {
                if (!isAnglesInfoTheSame(oldItem, newItem)) changes.add(RunnersListAdapter.RunnersListChangeType.ANGLES_INFO)
            }

            else -> {}
        }

        // Selection changes are reported whatever the section or show flags.
        if (!areSelectedIndexesTheSame(oldItem, newItem)) changes.add(RunnersListAdapter.RunnersListChangeType.SELECTED_RUNNERS)

        // Entries follow the order of the checks above, and a row can carry several at once, for
        // example ODDS and TRENDS from one live odds move.
        return changes
    }
}
