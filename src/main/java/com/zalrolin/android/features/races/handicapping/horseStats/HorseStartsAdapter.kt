/*
 * Shows a list of DamSireStats as rows in a RecyclerView. HorseStartsViewHolder.bindStart fills
 * each row, and ListAdapter uses HorseStartsDiffUtil to work out which rows changed when a new
 * list is submitted.
 */
package com.zalrolin.android.features.races.handicapping.horseStats

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.binding.ViewHolderStartsItemBinding
import app.model.DamSireStats

class HorseStartsAdapter(diffCallback: HorseStartsDiffUtil = HorseStartsDiffUtil()): ListAdapter<DamSireStats,
    HorseStartsViewHolder>(diffCallback) {

    override fun getItemCount() = currentList.size

    override fun onBindViewHolder(holder: HorseStartsViewHolder, position: Int) {
        val start = currentList[position]
        holder.bindStart(start)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HorseStartsViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // attachToParent is false because RecyclerView adds the row view to the parent itself.
        val binding = ViewHolderStartsItemBinding.inflate(layoutInflater, parent, false)
        return HorseStartsViewHolder(binding)
    }
}
