/*
 * Feeds race entries to the picker list, diffs them with RacePickerDiffCallback and creates rows
 * that report selected race numbers through the given callback.
 */
package com.zalrolin.android.features.races.program.racePicker

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.zalrolin.android.R
import com.zalrolin.android.data.models.races.RaceConditions

class RacePickerListAdapter(private val raceSelectedCallback: (Int) -> Unit) : ListAdapter<RaceConditions, RacePickerItem>(RacePickerDiffCallback()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RacePickerItem {
        val raceItem = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_holder_race_picker_item, parent, false)
        return RacePickerItem(raceItem, raceSelectedCallback)
    }

    override fun onBindViewHolder(holder: RacePickerItem, position: Int) {
        // An empty payload list sends this plain bind through the full-rebind branch below.
        this.onBindViewHolder(holder, position, arrayListOf())
    }

    override fun onBindViewHolder(holder: RacePickerItem, position: Int, payloads: MutableList<Any>) {
        val conditions = getItem(position)
        when {
            // No payloads means a new or fully changed row. A RaceConditions payload refreshes
            // only the countdown, using the current item rather than the payload, and any other
            // payload type triggers a full bind.
            payloads.size < 1 -> holder.bindAll(conditions)

            else -> payloads.forEach {
                if (it is RaceConditions) {
                    holder.bindMtp(conditions)
                    return@forEach
                } else {
                    holder.bindAll(conditions)
                    return@forEach
                }
            }
        }
    }
}
