/*
 * Adapter for the row headers. It inflates ProbablesRowHeaderBinding for each row and gives every
 * holder the same track type.
 */
package com.zalrolin.android.features.races.raceData.probables

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ProbablesRowHeaderBinding
import com.zalrolin.android.data.enums.TrackType

class RowHeadersAdapter(private val trackType: TrackType) : ProbablesHeaderAdapter() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHeaderViewHolder {
        val binding = ProbablesRowHeaderBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        // The track type is fixed when the adapter is built, so a different track needs a new
        // adapter.
        return RowHeaderViewHolder(binding, trackType)
    }

}
