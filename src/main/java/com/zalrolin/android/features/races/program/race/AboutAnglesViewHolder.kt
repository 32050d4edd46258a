/*
 * Holds one about-angles row and writes a pair's first value into the label view and its second
 * into the value view.
 */
package com.zalrolin.android.features.races.program.race

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalrolin.android.R

class AboutAnglesViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Both views are looked up once per holder rather than on every bind.
     */
    private val heading: TextView = view.findViewById(R.id.label)
    private val description: TextView = view.findViewById(R.id.value)

    fun bind(item: Pair<String, String>) {
        heading.text = item.first
        description.text = item.second
    }

}
