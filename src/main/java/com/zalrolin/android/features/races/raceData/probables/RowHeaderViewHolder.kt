/*
 * Row header cell that shows a saddle-cloth number for the row's Int, styled by the track type
 * passed in.
 */
package com.zalrolin.android.features.races.raceData.probables

import app.binding.ProbablesRowHeaderBinding
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.features.races.SaddleClothFormatter

class RowHeaderViewHolder(binding: ProbablesRowHeaderBinding, private val trackType: TrackType) : ProbablesHeaderHolder<ProbablesRowHeaderBinding>(binding) {

    override fun bindView(position: Int) {
         // Hands the formatting to SaddleClothFormatter together with the program-number view from
         // the shared PostPositionBinding and the row's root view.
         SaddleClothFormatter.format(position, trackType, saddleClothBinding.programNumber, views.root)
    }
}
