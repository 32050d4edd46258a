package com.zalrolin.android.data.models

import com.zalrolin.android.R
import com.zalrolin.android.data.enums.TrackType
import app.network.BrisPick
import app.race.SaddleClothRunner

/**
 * Picks model for the BrisNet set of picks.
 *
 * @property brisPicks The set of BrisNet picks.
 * @property picks List of picks as [SaddleClothRunner]s.
 * @property trackType The track type the picks are for.
 * @property trackName The name of the track the picks are for.
 *
 * @constructor Create a set of picks.
 */
class BrisPicksModel(
    val brisPicks: BrisPick,
    picks: List<SaddleClothRunner>,
    trackType: TrackType,
    val trackName: String
) : PicksModel(picks, trackType = trackType) {

    /**
     * Runs after the PicksModel initializers, so these assignments replace the null and false
     * defaults rather than being overwritten by them.
     */
    init {
        imageRes = R.drawable.brispick_image
        analysisVisible = true
        analysisRes = R.string.view_analysis
        titleRes = R.string.brispicks
    }
}
