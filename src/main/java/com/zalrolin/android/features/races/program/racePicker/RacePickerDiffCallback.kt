/*
 * Lets the race list's differ match entries by race number and spot timing changes, so changed
 * rows get a partial rebind instead of a full one.
 */
package com.zalrolin.android.features.races.program.racePicker

import androidx.recyclerview.widget.DiffUtil
import com.zalrolin.android.data.models.races.RaceConditions

class RacePickerDiffCallback : DiffUtil.ItemCallback<RaceConditions>() {
    override fun areItemsTheSame(oldRace: RaceConditions, newRace: RaceConditions): Boolean {
        return oldRace.race == newRace.race
    }

    override fun areContentsTheSame(oldRace: RaceConditions, newRace: RaceConditions): Boolean {
        return oldRace.mtp == newRace.mtp
               && oldRace.raceStatus == newRace.raceStatus
               && oldRace.postTimestamp == newRace.postTimestamp
    }

    /**
     * Returning the new entry marks every content change as a payload, which the adapter answers
     * by rebinding only the countdown.
     */
    override fun getChangePayload(oldRace: RaceConditions, newRace: RaceConditions): Any {
        return newRace
    }
}
