/*
 * Tells the adapter's list diff which summary rows match between updates and whether a matched row
 * changed.
 */
package com.zalrolin.android.features.races.handicapping.damSireStats

import androidx.recyclerview.widget.DiffUtil
import app.model.HandicappingStat

class OffspringSummaryDiffUtil: DiffUtil.ItemCallback<HandicappingStat>() {
    override fun areItemsTheSame(oldItem: HandicappingStat, newItem: HandicappingStat): Boolean {
        // A row is identified by horse and handicapping type together, so one horse can hold a row
        // for each type.
        return oldItem.horseId == newItem.horseId && oldItem.handicappingType == newItem.handicappingType
    }

    override fun areContentsTheSame(oldItem: HandicappingStat, newItem: HandicappingStat): Boolean {
        // Position counts here too, so a reordered stat rebinds even when its name and value are
        // unchanged.
        return oldItem.name == newItem.name && oldItem.value == newItem.value && oldItem.position == newItem.position
    }

}
