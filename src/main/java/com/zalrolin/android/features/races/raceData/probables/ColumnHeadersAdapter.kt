/*
 * Creates column header holders for the probables grid and hands each one the adapter's track
 * type, so all headers format alike.
 */
package com.zalrolin.android.features.races.raceData.probables

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ProbablesColumnHeaderBinding
import com.zalrolin.android.data.enums.TrackType

class ColumnHeadersAdapter(
    private val trackType: TrackType
) : ProbablesHeaderAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColumnHeaderViewHolder {
        // attachToRoot is false because RecyclerView attaches the view itself.
        val binding = ProbablesColumnHeaderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return ColumnHeaderViewHolder(binding, trackType)
    }
}
