/*
 * Inner list adapter for one group's runners; WillPayViewHolder builds a fresh one on every bind
 * and submits that group's runners to it.
 */
package com.zalrolin.android.features.races.raceData.willpays

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.binding.ViewHolderWillPayRunnerBinding
import app.race.WillPayRunner

class WillPayRunnersAdapter : ListAdapter<WillPayRunner, WillPayRunnerViewHolder>(WillPayRunnerDiffUtil()) {
    override fun onBindViewHolder(holder: WillPayRunnerViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Inflates without attaching to the parent, because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolderWillPayRunnerBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        .let {
            WillPayRunnerViewHolder(it)
        }
}
