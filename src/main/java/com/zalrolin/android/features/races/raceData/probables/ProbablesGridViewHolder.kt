/*
 * Writes one grid string into the cell's probables_grid_amount TextView.
 */
package com.zalrolin.android.features.races.raceData.probables

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalrolin.android.R

class ProbablesGridViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun bindView(value: String) {
        // The view is looked up again on every bind rather than cached.
        itemView.findViewById<TextView>(R.id.probables_grid_amount)
            .text = value
    }
}
