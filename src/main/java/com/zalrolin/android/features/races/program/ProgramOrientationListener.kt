package com.zalrolin.android.features.races.program

import android.content.Context
import android.view.OrientationEventListener

/**
 * Forwards device rotation to the fragment's video view model while the program video plays.
 */
class ProgramOrientationListener(
    private val fragment: ProgramFragment,
    context: Context
) : OrientationEventListener(context) {
    override fun onOrientationChanged(orientation: Int) {
        fragment.videoViewModel.onOrientationChanged(orientation)
    }
}
