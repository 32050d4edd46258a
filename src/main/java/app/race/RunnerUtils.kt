/*
 * Extension helpers over runner lists that group runners by betting interest, turn pick strings
 * into saddle-cloth selections, merge live entry data and mark favorites. Runners sharing a
 * betting interest count as one post, so name lookups filter on bettingInterest and return
 * programNumber2 values. pickRunners resolves picks against the field, and hasMultipleEntries then
 * counts the distinct live betting interests among those results. Live data enters through
 * mergeLiveResponses and applyLiveResponse.
 */
package app.race

import app.bet.SelectedRunner
import app.favorites.FavoriteEntity
import app.favorites.FavoriteItemRace
import app.favorites.FavoritePerson
import app.favorites.StableAlertType
import app.favorites.containsEntry
import app.util.getEmpty
import app.util.stripNonDigits
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.FeatureToggles
import com.zalrolin.android.data.network.models.races.EntriesLiveResponse
import kotlin.collections.emptySet

// Coupled or field runners share a betting interest with the other runners at the same post.
fun List<Runner>.runnerNamesInRace(runner: Runner, includeScratched: Boolean = true): List<String> {
    // Gives an empty list when the runner is absent or is neither coupled nor field.
    if (!contains(runner) || (!runner.isCoupled && !runner.isField)) {
        return emptyList()
    }
    return runnerNamesAtPost(runner.bettingInterest, includeScratched)
}

fun List<Runner>.runnerNamesAtPost(postPosition: Int, includeScratched: Boolean): List<String> {
    return filter { it.bettingInterest == postPosition }
        .mapNotNull { if (it.isScratched && !includeScratched) null else it.programNumber2 }
}

fun List<Runner>.toPostGroup(bettingInterest: Int, position: Int): SelectedRunner? {
    // A post whose runners are all scratched gives null rather than an empty group.
    val postRunners = filter { it.bettingInterest == bettingInterest && !it.isScratched }
    return if (postRunners.isEmpty()) null else {
        SelectedRunner(
            bettingInterest,
            position,
            postRunners.runnerNamesAtPost(bettingInterest, false)
        )
    }
}

fun List<Runner>.pickRunners(picks: List<String>): List<SaddleClothRunner> {
    val selections = mutableListOf<SaddleClothRunner>()
    picks.forEach { pick ->
        val bettingInterest = pick.stripNonDigits().toIntOrNull()
        // A pick matching no runner is still kept, marked not in race and not scratched, with an
        // empty name.
        val runner = find { pick == it.programNumber2 }
        if (bettingInterest != null) {
            selections.add(
                SaddleClothRunner(
                    programNumber = pick,
                    bettingInterest = bettingInterest,
                    isScratched = runner?.isScratched ?: false,
                    isInRace = runner != null,
                    runnerName = runner?.name ?: String.getEmpty()
                )
            )
        }
    }
    return selections
}

/**
 * Yields the same names as runnerNamesAtPost, but checks the scratch flag before the post match.
 */
fun List<Runner>.activeNamesAtPost(bettingInterest: Int, includeScratched: Boolean): List<String> {
    val runnerNames = mutableListOf<String>()
    forEach { runner ->
        if (!runner.isScratched || includeScratched) {
            if (runner.bettingInterest == bettingInterest) runner.programNumber2?.let { runnerNames.add(it) }
        }
    }
    return runnerNames
}

fun List<SaddleClothRunner>.hasMultipleEntries(): Boolean {
    // Only in-race, unscratched picks count, and picks sharing a betting interest count once:
    // interests 1, 1 and 2 give a set of size two, so the result is true.
    return filter { it.isInRace && !it.isScratched }
        .programNumbers().size >= 2
}

fun List<SaddleClothRunner>.programNumbers(): Set<Int> {
    return map { it.bettingInterest }.toSet()
}

fun List<Runner>.hasAnyCommentary() =
    any { it.negativeComments.isNotEmpty() || it.positiveComments.isNotEmpty() }

fun List<Runner>.mergeLiveResponses(models: List<EntriesLiveResponse>): List<Runner> {
    // Uses the first live entry whose startId equals the runnerId; with no match, or a null from
    // withLiveData, the runner stays unchanged.
    return map { runner -> models.firstOrNull { it.startId == runner.runnerId }
        ?.let { liveResponse -> runner.withLiveData(liveResponse) ?: runner }
        ?: runner
    }
}

fun List<Runner>.resetRunners(): List<Runner> {
    return this.map { it.copy(selectedIndexes = emptySet()) }
}

fun RunnerStats.applyLiveResponse(liveModel: EntriesLiveResponse): RunnerStats {
    // Only the nine rank fields come from the live entry, and all other stats keep their values.
    val live = RunnerStats.fromLiveEntry(liveModel)
    return this.copy(
        earlyPaceRank = live.earlyPaceRank,
        midPaceRank = live.midPaceRank,
        latePaceRank = live.latePaceRank,
        averageSpeedRank = live.averageSpeedRank,
        averageDistanceRank = live.averageDistanceRank,
        bestSpeedRank = live.bestSpeedRank,
        averageClassRank = live.averageClassRank,
        lastClassRank = live.lastClassRank,
        primePowerRank = live.primePowerRank
    )
}

fun RunnerAngles.angleLabelIds(): List<Int> {
    // Labels follow the order of the checks, so a top pick that is also a best bet lists top pick
    // first.
    val labels = mutableListOf<Int>()
    if (isAnglesTopPick) labels.add(R.string.angles_top_pick)
    if (isAnglesBestBet) labels.add(R.string.angles_best_bet)
    if (isAnglesHotJockey) labels.add(R.string.angles_hot_jockey)
    if (isAnglesHotTrainer) labels.add(R.string.angles_hot_trainer)
    if (isAnglesHotJockeyTrainer) labels.add(R.string.angles_combo)
    if (isAnglesTrainerAngle) labels.add(R.string.angles_trainer_angle)
    if (isAnglesHorseForCourse) labels.add(R.string.angles_horse_for_course)
    if (isAnglesExitKey) labels.add(R.string.angles_exiting_key_race)
    if (isAnglesBestDistance) labels.add(R.string.angles_distance_specialist)
    if (isAnglesClocker) labels.add(R.string.angles_clocker_special)
    return labels
}

fun List<Runner>.markFavorites(favoriteEntities: Map<FavoriteEntity, List<FavoriteItemRace>>, includeFavorites: Boolean): List<Runner> {
    val runners: List<Runner>
    // An empty list is returned as it is. Otherwise each runner is copied with isFavorite true
    // only when includeFavorites and STABLE_ALERTS are both on and its horse, jockey or trainer id
    // is stored under the matching alert type.
    if (isEmpty()) {
        runners = this
    } else {
        val runnersMarked = mutableListOf<Runner>()
        forEach {
            runnersMarked.add(
                it.copy(
                    isFavorite = includeFavorites && FeatureToggles.STABLE_ALERTS.enabled && (
                            favoriteEntities.containsEntry(it.horseId, StableAlertType.RUNNER)
                                    || favoriteEntities.containsEntry(it.jockey.id, StableAlertType.JOCKEY)
                                    || favoriteEntities.containsEntry(it.trainer.id, StableAlertType.TRAINER)
                            )
                )
            )
        }
        runners = runnersMarked
    }
    return runners
}

/**
 * Tags the jockey's id and name parts as JOCKEY, and the trainer conversion below mirrors it with
 * TRAINER.
 */
fun Jockey.toFavoriteJockey() =
    FavoritePerson(String.getEmpty(), id, firstName, middleName, lastName, null, itemType = StableAlertType.JOCKEY)

fun Trainer.toFavoriteTrainer() =
    FavoritePerson(String.getEmpty(), id, firstName, middleName, lastName, null, itemType = StableAlertType.TRAINER)
