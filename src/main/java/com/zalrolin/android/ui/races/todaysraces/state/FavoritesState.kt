package com.zalrolin.android.ui.races.todaysraces.state

/**
 * What the favorites section of today's races shows.
 */
enum class FavoritesState {
    Loading,
    Login,
    NoTracks,
    TrackList
}
