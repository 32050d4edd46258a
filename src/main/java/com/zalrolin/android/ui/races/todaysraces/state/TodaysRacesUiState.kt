/*
 * Builds the lists of today's races screen from the loaded tracks, the selected tab and the sort
 * order. The selected tab's track type filters tracks into visibleTracks. favoriteTracks,
 * featuredTracks and allTracks each filter that list further and shape it through toListItems,
 * whose form depends on sortOrder. favoritesState picks what the favorites section shows from the
 * login and favoriting flags and the favorite list.
 */
package com.zalrolin.android.ui.races.todaysraces.state

import app.race.CompleteTrack
import app.settings.TrackSortOrder
import app.ui.common.CdiTabRowState
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.data.models.RacesListItem

/**
 * The derived lists are getters, so each read recomputes them from the current fields.
 */
data class TodaysRacesUiState(
    val isLoading: Boolean = false,
    val isLoggedIn: Boolean = false,
    val isFavoritingTracks: Boolean = false,
    val tracks: List<CompleteTrack> = emptyList(),
    val sortOrder: TrackSortOrder = TrackSortOrder.BY_MTP,
    // Four track types don't fit a 320dp screen's width whole: the tabs scroll.
    val tabRowState: CdiTabRowState = CdiTabRowState(listOf(allTracksTab()), scrollable = true),
    val showFilters: Boolean = false,
    val indicatorKeyRowVisible: Boolean = false
) {
    /**
     * Null on the all-tracks tab.
     */
    val selectedTrackType: TrackType?
        get() = (tabRowState.tabs.getOrNull(tabRowState.selectedTabIndex) as? TodaysTracksTab)?.trackType

    /**
     * A tab with a track type keeps only tracks of that type. The all-tracks tab, whose trackType
     * is null, keeps every track, and so does a selected index with no tab.
     */
    private val visibleTracks: List<CompleteTrack>
        get() = tracks.filter { selectedTrackType == null || it.track.type == selectedTrackType }

    val favoriteTracks: List<RacesListItem>
        get() = visibleTracks.filter { it.isFavorite }.toListItems()

    val featuredTracks: List<RacesListItem>
        get() = visibleTracks.filter { it.featuredTracks.isNotEmpty() }.toListItems()

    val allTracks: List<RacesListItem>
        get() = visibleTracks.toListItems()

    val favoritesState: FavoritesState
        get() = when {
            // The checks run in order: logged out shows Login even with favorites loaded, and a
            // favoriting in progress shows Loading before the favorite list is looked at.
            !isLoggedIn -> FavoritesState.Login
            isFavoritingTracks -> FavoritesState.Loading
            favoriteTracks.isEmpty() -> FavoritesState.NoTracks
            else -> FavoritesState.TrackList
        }

    /**
     * By minutes to post: each track with its current race, soonest first. By name: each track
     * with all its races, in name order.
     */
    private fun List<CompleteTrack>.toListItems(): List<RacesListItem> = when (sortOrder) {
        // One entry per track. A track with no races yields null and is left out, and entries sort
        // by the post time of the race chosen in toRaceEntry.
        TrackSortOrder.BY_MTP -> mapNotNull { it.toRaceEntry() }.sortedBy { it.race.postTimestamp }
        // One entry per track with its whole race list, so tracks without races stay in; entries
        // sort by track name.
        TrackSortOrder.BY_NAME -> map { it.toRaceListEntry() }.sortedBy { it.title }
    }

    /**
     * Null when the track's current race number matches none of its races.
     */
    private fun CompleteTrack.currentRaceIndex(): Int? =
        races.indexOfFirst { it.raceNumber == track.currentRaceNumber }.takeIf { it >= 0 }

    private fun CompleteTrack.toRaceEntry(): RacesListItem.RaceEntry? {
        // Falls back to the last race when the current race is not found: with races 1 to 4 and
        // current race 6, race 4 is shown. With no races the track yields no entry.
        val race = currentRaceIndex()?.let { races[it] } ?: races.lastOrNull() ?: return null
        // The pick and stable flags are computed over all of the track's races, not only the one
        // shown.
        return RacesListItem.RaceEntry(
            track = track,
            trackName = track.name,
            race = race,
            id = track.trackKey,
            isFavorite = isFavorite,
            hasSyriMex = races.any { it.hasExpertPick },
            hasBrisPicks = races.any { it.hasBrisPick },
            hasStableEntry = favoriteItemRaces.isNotEmpty()
        )
    }

    /**
     * currentRaceIndex may be null here, and the entry keeps every race.
     */
    private fun CompleteTrack.toRaceListEntry() = RacesListItem.RaceListEntry(
        track = track,
        title = track.name,
        races = races,
        currentRaceIndex = currentRaceIndex(),
        isFavorite = isFavorite
    )
}
