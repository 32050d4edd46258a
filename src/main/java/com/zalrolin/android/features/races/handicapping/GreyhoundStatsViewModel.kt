/*
 * Exposes handicapping repository flows to the UI as LiveData: comments, past-performance races
 * and DamSireStats lists. All three use the same runner id, brisCode, post position and program
 * number. Each call wraps the flow in a new LiveData that collects only while it is observed, so
 * calling again starts a separate collection.
 */
package com.zalrolin.android.features.races.handicapping

import androidx.lifecycle.ViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import analytics.EventManager
import app.model.DamSireStats
import app.model.PastPerformanceRace
import app.model.RunnerStatsComment
import app.repositories.HandicappingRepository
import com.zalrolin.android.data.enums.handicapping.HandicappingType

class GreyhoundStatsViewModel(
    private val handicappingRepo: HandicappingRepository,
    private val eventManager: EventManager
) : ViewModel() {

    fun getComments(
        runnerId: Long,
        brisCode: String,
        postPosition: Int,
        programNumber: String
    ): LiveData<List<RunnerStatsComment>> = handicappingRepo.getJockeyComboStatsFlow(
        runnerId,
        brisCode,
        postPosition,
        programNumber
    ).asLiveData()

    fun getPastPerformanceRaces(
        runnerId: Long,
        brisCode: String,
        postPosition: Int,
        programNumber: String
    ): LiveData<List<PastPerformanceRace>> = handicappingRepo.getRunnerStatsFlow(
        runnerId,
        brisCode,
        postPosition,
        programNumber
    ).asLiveData()

    /**
     * Only this call adds a HandicappingType, and it is fixed to RUNNER.
     */
    fun getStarts(
        runnerId: Long,
        brisCode: String,
        postPosition: Int,
        programNumber: String
    ): LiveData<List<DamSireStats>> = handicappingRepo.getBreedingStatsFlow(
        runnerId,
        brisCode,
        postPosition,
        programNumber,
        HandicappingType.RUNNER
    ).asLiveData()
}
