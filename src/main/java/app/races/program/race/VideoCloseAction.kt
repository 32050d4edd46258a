/*
 * Sends the video close event to the fragment's view model, which is looked up at call time.
 */
package com.zalrolin.android.features.races.program.race

class VideoCloseAction(private val fragment: RaceFragment) : () -> Unit {
    override fun invoke() = fragment.viewModel.onVideoClose()
}
