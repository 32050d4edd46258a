/*
 * Loads handicapping stats for a runner's jockey, trainer or driver from HandicappingRepository
 * and exposes them to the screen as LiveData. getPersonStats fetches the summary stats once, and
 * when they are found it also starts a background fetch of combo stats for thoroughbred races.
 * getJockeyTrainerStats follows currentStatType, so each onTabSelected call swaps the list to a
 * new repository flow for that stats type. getFavoritePerson follows login state and, when logged
 * in, overlays any stored favorite on the runner's jockey or trainer.
 */
package com.zalrolin.android.features.races.handicapping.jockeyStats

import analytics.EventManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.favorites.FavoritePerson
import app.model.HandicappingStats
import app.model.StatsEntry
import app.model.StatsType
import app.race.Runner
import app.race.toFavoriteJockey
import app.race.toFavoriteTrainer
import app.repositories.FavoritesRepository
import app.repositories.HandicappingRepository
import app.repositories.UserRepository
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.data.enums.handicapping.HandicappingType
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class JockeyTrainerViewModel(
        private val handicappingRepo: HandicappingRepository,
        private val eventManager: EventManager,
        private val userRepo: UserRepository,
        private val favoritesRepository: FavoritesRepository
) : ViewModel() {

    /**
     * Selected stats tab, shared by onTabSelected and getJockeyTrainerStats; it starts at KEY, so
     * the list shows key stats until another tab is chosen.
     */
    private val currentStatType = MutableLiveData(StatsType.KEY)

    fun getPersonStats(
            runnerId: Long,
            jockeyId: Long,
            trainerId: Long,
            jockeyDriverName: String,
            brisCode: String,
            raceNumber: Int,
            programNumber: String,
            raceDate: String,
            trackType: TrackType,
            handicappingType: HandicappingType
    ): LiveData<HandicappingStats?> {
        // The block runs when the LiveData gets an observer; a handicapping type other than
        // TRAINER, JOCKEY or DRIVER gives null stats, which are still emitted.
        return liveData {
            val stats = when (handicappingType) {
                HandicappingType.TRAINER -> handicappingRepo.getTrainerStats(
                        trainerId,
                        brisCode,
                        raceNumber,
                        programNumber,
                        raceDate,
                        trackType
                )
                HandicappingType.JOCKEY -> handicappingRepo.getJockeyStats(
                        jockeyId,
                        brisCode,
                        raceNumber,
                        programNumber,
                        raceDate
                )
                HandicappingType.DRIVER -> handicappingRepo.getDriverDetails(
                        jockeyDriverName,
                        brisCode,
                        raceNumber,
                        programNumber,
                        raceDate
                )
                else -> null
            }
            // Combo stats are requested only after a non-null summary, so a failed or unsupported
            // lookup triggers no second call.
            if (stats != null) {
                loadComboStats(runnerId,
                        jockeyId,
                        trainerId,
                        brisCode,
                        raceNumber,
                        programNumber,
                        raceDate,
                        trackType)
            }

            // Emission does not wait for the combo fetch, because that fetch runs in its own
            // coroutine.
            emit(stats)
        }
    }

    // Jockey/trainer combo stats exist only for thoroughbred races.
    private fun loadComboStats(
            runnerId: Long,
            jockeyId: Long,
            trainerId: Long,
            brisCode: String,
            raceNumber: Int,
            programNumber: String,
            raceDate: String,
            trackType: TrackType
    ) {
        if (trackType == TrackType.Thoroughbred) {
            // Launched in viewModelScope rather than the liveData block, so it keeps running if
            // the block is cancelled and lasts until the view model is cleared; its result is not
            // used here.
            viewModelScope.launch {
                handicappingRepo.fetchThoroughbredComboStats(runnerId,
                        jockeyId,
                        trainerId,
                        brisCode,
                        raceNumber,
                        programNumber,
                        raceDate)
            }
        }
    }

    /**
     * The switchMap rebuilds the source on each login change; a DRIVER or other type throws
     * IllegalArgumentException when login state first emits, not when this method is called.
     */
    fun getFavoritePerson(
            runner: Runner,
            handicappingType: HandicappingType
    ): LiveData<FavoritePerson> = userRepo.observeLoggedIn().switchMap { isLoggedIn ->
        val person = when (handicappingType) {
            HandicappingType.JOCKEY -> runner.jockey.toFavoriteJockey()
            HandicappingType.TRAINER -> runner.trainer.toFavoriteTrainer()
            else -> throw IllegalArgumentException("Invalid handicapping type!")
        }

        if (isLoggedIn) {
            // A stored favorite is marked as such; otherwise the runner's own person is shown.
            favoritesRepository.observeFavoritePerson(person.id)
                    .map { it?.copy(isCurrent = true) ?: person }
                    .asLiveData()
        } else {
            // Logged-out users get the runner's own person once, with no favorites lookup.
            flowOf(person).asLiveData()
        }
    }

    fun getJockeyTrainerStats(
            jockeyId: Long,
            trainerId: Long,
            jockeyDriverName: String,
            brisCode: String,
            raceNumber: Int,
            programNumber: String,
            handicappingType: HandicappingType,
            trackType: TrackType
    ): LiveData<List<StatsEntry>> = currentStatType.switchMap { statType ->
        val flow = when {
            // This branch is checked first, so on the COMBO tab of a thoroughbred race the
            // handicapping type is ignored; COMBO on any other track type falls through and is
            // passed on as statType.
            statType == StatsType.COMBO && trackType == TrackType.Thoroughbred -> {
                handicappingRepo.getComboStatsFlow(jockeyId,
                        trainerId,
                        brisCode,
                        raceNumber,
                        programNumber)
            }
            handicappingType == HandicappingType.TRAINER -> {
                handicappingRepo.getTrainerStatsFlow(trainerId,
                        brisCode,
                        raceNumber,
                        programNumber,
                        statType)
            }
            handicappingType == HandicappingType.JOCKEY -> {
                handicappingRepo.getJockeyStatsFlow(jockeyId,
                        brisCode,
                        raceNumber,
                        programNumber,
                        statType)
            }
            handicappingType == HandicappingType.DRIVER -> {
                handicappingRepo.getDriverStatsFlow(jockeyDriverName,
                        brisCode,
                        raceNumber,
                        programNumber,
                        statType)
            }
            else -> flowOf(emptyList<StatsEntry>())
        }

        // switchMap drops the previous tab's LiveData, so only the selected tab's flow is
        // collected.
        flow.asLiveData()
    }

    /**
     * LiveData.value must be set on the main thread, so this is meant to be called from UI
     * callbacks; each new value makes getJockeyTrainerStats switch flows.
     */
    fun onTabSelected(type: StatsType) {
        currentStatType.value = type
    }

}
