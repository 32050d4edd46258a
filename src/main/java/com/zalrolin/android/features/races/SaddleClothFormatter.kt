/*
 * Looks up a cloth for a track type and betting interest and paints views with its colours. The
 * overloads all funnel into the String version: the Runner one unpacks its fields, the
 * post-position one also fills a second text view, and the Int one shows the betting interest as
 * the program number.
 */
package com.zalrolin.android.features.races

import android.view.View
import android.widget.TextView
import androidx.compose.ui.graphics.toArgb
import app.race.Runner
import app.ui.common.cloths
import app.ui.common.findCloth
import com.zalrolin.android.data.enums.TrackType

/**
 * Styles the saddle cloth views of the View-based lists: the container takes the cloth colour of
 * the track type and betting interest, the program number its text colour.
 */
object SaddleClothFormatter {

    /**
     * For example, betting interest 3 shows as "3".
     */
    fun format(bettingInterest: Int, trackType: TrackType, programNumberView: TextView, container: View) {
        format(bettingInterest.toString(), bettingInterest, trackType, programNumberView, container)
    }

    fun format(programNumber: String, bettingInterest: Int, trackType: TrackType, programNumberView: TextView, container: View) {
        val cloth = cloths.findCloth(trackType, bettingInterest)
        // toArgb turns the Compose colour into the Int that View setters take.
        container.setBackgroundColor(cloth.type.value.toArgb())
        programNumberView.text = programNumber
        programNumberView.setTextColor(cloth.contentColor.toArgb())
    }

    fun format(bettingInterest: Int, programNumber: String, postPosition: Int, trackType: TrackType, container: View, programNumberView: TextView, postPositionView: TextView) {
        format(programNumber, bettingInterest, trackType, programNumberView, container)
        // Plain digits, with no colour from the cloth.
        postPositionView.text = postPosition.toString()
    }

    fun format(runner: Runner, trackType: TrackType, container: View, programNumberView: TextView, postPositionView: TextView) {
        format(runner.bettingInterest, runner.programNumber, runner.postPosition, trackType, container, programNumberView, postPositionView)
    }

    fun formatProgramNumber(programNumber: String, bettingInterest: Int, trackType: TrackType, programNumberView: TextView) {
        // The container is left alone, so the caller sets its background.
        programNumberView.text = programNumber
        programNumberView.setTextColor(cloths.findCloth(trackType, bettingInterest).contentColor.toArgb())
    }
}
