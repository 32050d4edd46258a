/*
 * Tells ListAdapter how to compare old and new DamSireStats lists. areItemsTheSame decides whether
 * two entries are the same row, and only for such pairs does areContentsTheSame decide whether the
 * row must be rebound.
 */
package com.zalrolin.android.features.races.handicapping.horseStats

import androidx.recyclerview.widget.DiffUtil
import app.model.DamSireStats

class HorseStartsDiffUtil: DiffUtil.ItemCallback<DamSireStats>() {
    /**
     * Compares only the figures a row displays, so a change here rebinds the row in place.
     */
    override fun areContentsTheSame(oldItem: DamSireStats, newItem: DamSireStats) =
            oldItem.count == newItem.count && oldItem.earningsShort == newItem.earningsShort &&
            oldItem.win == newItem.win && oldItem.place == newItem.place && oldItem.show == newItem.show &&
            oldItem.earnings == newItem.earnings

                /**
                 * Identity rests on race, track code, program number, name, type and horse id.
                 */
                override fun areItemsTheSame(oldItem: DamSireStats, newItem: DamSireStats) =
            oldItem.raceNumber == newItem.raceNumber && oldItem.name == newItem.name &&
            oldItem.brisCode == newItem.brisCode && oldItem.programNumber == newItem.programNumber &&
            oldItem.handicappingType == newItem.handicappingType && oldItem.horseId == newItem.horseId
}
