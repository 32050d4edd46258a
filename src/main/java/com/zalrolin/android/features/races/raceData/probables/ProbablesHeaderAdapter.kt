/*
 * Base adapter for header rows holding Int values. Subclasses supply onCreateViewHolder, and
 * binding passes each Int to the holder's bindView.
 */
package com.zalrolin.android.features.races.raceData.probables

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

/**
 * An Int is both its own identity and its content, so equal numbers count as the same unchanged
 * item.
 */
abstract class ProbablesHeaderAdapter : ListAdapter<Int, ProbablesHeaderHolder<*>>(object : DiffUtil.ItemCallback<Int>() {
    override fun areItemsTheSame(oldItem: Int, newItem: Int): Boolean {
        return oldItem == newItem
    }
    
    override fun areContentsTheSame(oldItem: Int, newItem: Int): Boolean {
        return oldItem == newItem
    }
}) {
    
    override fun onBindViewHolder(holder: ProbablesHeaderHolder<*>, position: Int) {
        val number = getItem(position)
        holder.bindView(number)
    }
}
