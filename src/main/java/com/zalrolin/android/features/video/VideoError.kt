/*
 * Lists the failure kinds that VideoDialogFragment handles in different ways.
 */
package com.zalrolin.android.features.video

enum class VideoError {
    NOT_AUTHORIZED,
    PLAYBACK_ERROR
}
