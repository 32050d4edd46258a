/*
 * Exposes the handicapping data of a race entry's sire or dam to the UI as LiveData, all read from
 * HandicappingRepository. getSireDamDetails emits the parent record and also posts the offspring
 * stats into offspringStats, while getStarts and getSummaryItems wrap repository flows with
 * asLiveData.
 */
package com.zalrolin.android.features.races.handicapping.damSireStats

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import app.model.HandicappingRecord
import app.model.StatsEntry
import app.repositories.HandicappingRepository
import com.zalrolin.android.data.enums.handicapping.HandicappingType

class DamSireStatsViewModel(private val handicappingRepo: HandicappingRepository): ViewModel() {

    /**
     * Written only by getSireDamDetails, via postValue.
     */
    private val _offspringStats = MutableLiveData<List<StatsEntry>?>()
    val offspringStats: LiveData<List<StatsEntry>?> = _offspringStats

    // Emits the sire or dam details, then loads the offspring stats for the same horse.
    fun getSireDamDetails(id: Long, brisCode: String, raceNumber: Int, programNumber: String,
                          raceDate: String, handicappingType: HandicappingType) = liveData<HandicappingRecord?> {

        // For SIRE or DAM this emits the matching repository record; for any other type it emits
        // null.
        return@liveData when(handicappingType) {
            HandicappingType.SIRE -> emit(handicappingRepo.getSireDetails(id, brisCode, raceNumber, programNumber, raceDate))
            HandicappingType.DAM -> emit(handicappingRepo.getDamDetails(id, brisCode, raceNumber, programNumber, raceDate))
            else -> emit(null)
        }.also {
            // Runs after emit returns, so offspringStats is posted for every type, including those
            // that emitted null.
            _offspringStats.postValue(handicappingRepo.getTypeStatsFlow(id, brisCode, raceNumber, programNumber, handicappingType))
        }

    }

    /**
     * Each call builds a new LiveData over a fresh repository flow, so observers should call it
     * once per lookup.
     */
    fun getStarts(id: Long, brisCode: String, raceNumber: Int, programNumber: String, handicappingType: HandicappingType) =
            handicappingRepo.getBreedingStatsFlow(id, brisCode, raceNumber, programNumber, handicappingType)
                    .asLiveData()

    fun getSummaryItems(recordId: Long, handicappingType: HandicappingType) =
            handicappingRepo.getStatsFlowByType(recordId, handicappingType)
                    .asLiveData()


}
