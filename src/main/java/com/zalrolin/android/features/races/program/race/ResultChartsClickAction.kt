/*
 * Wraps the view model's onResultChartsClick as a no-argument click callback.
 */
package com.zalrolin.android.features.races.program.race

internal class ResultChartsClickAction(private val receiver: RaceViewModel) : () -> Unit {
    override fun invoke() {
        receiver.onResultChartsClick()
    }
}
