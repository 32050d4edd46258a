/*
 * Binds one probables column header cell by passing its saddle-cloth views to a shared formatter,
 * along with the track type given by its adapter.
 */
package com.zalrolin.android.features.races.raceData.probables

import app.binding.ProbablesColumnHeaderBinding
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.features.races.SaddleClothFormatter

class ColumnHeaderViewHolder(
    binding: ProbablesColumnHeaderBinding,
    private val trackType: TrackType
) : ProbablesHeaderHolder<ProbablesColumnHeaderBinding>(binding) {

    override fun bindView(position: Int) {
        val saddleCloth = views.saddleClothContainer.programNumber
        val container = views.saddleClothContainer.container
        // Only the position reaches the formatter, so no list item is read here.
        SaddleClothFormatter.format(position, trackType, saddleCloth, container)
    }
}
