/*
 * Maps each program video state to an icon drawable and a layout-state id; pairs of states share
 * the stopped or embedded layout and differ only by icon.
 */
package com.zalrolin.android.features.races.program

import com.zalrolin.android.R

enum class ProgramLayoutState(val icon: Int, val layoutState: Int) {
    VIDEO_DISABLED(R.drawable.ic_video_disabled, R.id.video_state_stopped),
    VIDEO_STOPPED(R.drawable.ic_video_inactive, R.id.video_state_stopped),
    RACE_VIDEO_PLAYING(R.drawable.ic_video_active, R.id.video_state_embedded),
    ANCILLARY_VIDEO_PLAYING(R.drawable.ic_video_inactive, R.id.video_state_embedded)
}
