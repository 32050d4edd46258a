/*
 * Shows a flat list of strings as grid cells, each drawn by ProbablesGridViewHolder from the
 * view_holder_probables_grid_item layout. submitList replaces the whole list, and a null list
 * shows no cells.
 */
package com.zalrolin.android.features.races.raceData.probables

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalrolin.android.R

class ProbablesGridAdapter(
    private var items: List<String>? = null
) : RecyclerView.Adapter<ProbablesGridViewHolder>() {
    
    fun submitList(items: List<String>?) {
        this.items = items
        // There is no diffing, so every visible cell is rebound after each submit.
        notifyDataSetChanged()
    }
    
    private fun getItem(position: Int) : String? {
        // A null list counts as size 0, so any position throws then. With three items, position 3
        // throws.
        if ((items?.size ?: 0) <= position) {
            throw Exception("Invalid Position asked for!")
        }
        return items?.get(position)
    }
    
    override fun getItemCount(): Int {
        return items?.size ?: 0
    }
    
    override fun onBindViewHolder(holder: ProbablesGridViewHolder, position: Int) {
        getItem(position)?.let { holder.bindView(it) }
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProbablesGridViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.view_holder_probables_grid_item, parent, false)
        return ProbablesGridViewHolder(
            view
        )
    }
}
