/*
 * Custom layout showing a table of starts. It inflates its own binding into itself, drives a
 * RecyclerView through HorseStartsAdapter, and lets callers replace the rows and column titles.
 */
package com.zalrolin.android.features.races.handicapping.horseStats

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.StartsTableBinding
import app.model.DamSireStats

class StartsTableView(context: Context,
                      attrs: AttributeSet?,
                      defStyleAttr: Int)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Allows inflation from XML, using a default style attribute of 0.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private val binding = StartsTableBinding.inflate(LayoutInflater.from(context), this)

    private val startsAdapter = HorseStartsAdapter()

    init {
        binding.startsTableRecyclerView.apply {
            adapter = startsAdapter
            // With animations off, diff updates from submitList redraw rows at once.
            itemAnimator = null
            layoutManager = LinearLayoutManager(context)
        }
    }

    fun addStartsData(starts: List<DamSireStats>) {
        startsAdapter.submitList(starts)
    }

    /**
     * Only the keys starts, earnings, win, show and place change a title; other keys are ignored,
     * and absent keys keep their current title.
     */
    fun setHeaders(headers: HashMap<String, String>) {
        for ((id, name) in headers) {
            when (id) {
                "starts" -> binding.startsTableStartsTitle.text = name
                "earnings" -> binding.startsTableEarningsTitle.text = name
                "win" -> binding.startsTableWinTitle.text = name
                "show" -> binding.startsTableShowTitle.text = name
                "place" -> binding.startsTablePlaceTitle.text = name
            }
        }
    }

    companion object
}
