/*
 * Builds sample tracks from a mock response and provides list helpers. These narrow CompleteTrack
 * lists by type or favorite flag, and expand each track into one row per featured track.
 */
package app.race

import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.data.network.models.mockTodaysTracksResponse

/**
 * Mock complete tracks
 */
val mockTracks = CompleteTrack.fromResponses(mockTodaysTracksResponse)

// ============================================
// Helper Functions
// ============================================

fun List<CompleteTrack>.filterByType(type: TrackType?): List<CompleteTrack> {
    // A null type returns the list unchanged, so null means no type filter.
    return type?.let {  this.filter { it: CompleteTrack ->  it.track.type == type } } ?: this
}

fun List<CompleteTrack>.filterActive(): List<CompleteTrack> {
    return this.filter { it.isFavorite }
}

/**
 * Extension to flatten CompleteTrack list into list of FeaturedTrackWithRaces
 */
fun List<CompleteTrack>.flattenEntries(): List<FeaturedTrackWithRaces> {
    // Each featured track becomes its own row that carries the parent's races and flags; a track
    // with no featured tracks contributes nothing.
    return this.flatMap { completeTrack ->
        completeTrack.featuredTracks.map { track ->
            FeaturedTrackWithRaces(
                featuredTrack = track,
                track = completeTrack.track,
                trackRaces = completeTrack.races,
                favoriteItemRaces = completeTrack.favoriteItemRaces,
                isFavorite = completeTrack.isFavorite
            )
        }
    }
}
