/*
 * Takes video dialog data and a dismiss callback but does nothing, and never calls onDismiss.
 */
package com.zalrolin.android.features.races.program.race

import com.zalrolin.android.features.video.VideoDialogData

object NoOpVideoDialogAction : (VideoDialogData, () -> Unit) -> Unit {
    override fun invoke(data: VideoDialogData, onDismiss: () -> Unit) = Unit
}
