/*
 * Binds a fixed list of heading and description pairs to rows, one row per pair, with a single
 * view type; the list cannot be replaced, so new content needs a new adapter.
 */
package com.zalrolin.android.features.races.program.race

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalrolin.android.R

class AboutAnglesRecyclerViewAdapter(private val items: List<Pair<String, String>>) : RecyclerView.Adapter<AboutAnglesViewHolder>() {

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: AboutAnglesViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AboutAnglesViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself; parent still supplies
        // the layout params.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_holder_about_angles, parent, false)
        return AboutAnglesViewHolder(view)
    }

}
