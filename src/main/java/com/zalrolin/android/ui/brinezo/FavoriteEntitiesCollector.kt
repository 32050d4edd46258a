/*
 * Stores the date of the first race found in the favorites map as the current race date. It then
 * recomputes each tab's red dot from the races of all entities together and writes the new tab row
 * into the view model's UI state. Nothing is stored or recomputed without that date, since both
 * the saved key and the red-dot checks depend on it.
 */
package com.zalrolin.android.ui.brinezo

import app.favorites.FavoriteEntity
import app.favorites.FavoriteItemRace
import app.favorites.StableAlertType
import app.favorites.firstRaceOfFirstNonEmpty
import app.settings.PreferenceKeys
import app.state2.BrineZoTab

/**
 * Collects the favorite entities, stores the current race date and updates
 * the red dot of each tab.
 */
internal class FavoriteEntitiesCollector(private val viewModel: BrineZoViewModel) {

    suspend operator fun invoke(map: Map<FavoriteEntity, List<FavoriteItemRace>>) {

        // When no race or no race date is found, returns before anything is stored, leaving every
        // tab's red dot as it was.
        val trackDate = map.firstRaceOfFirstNonEmpty()?.raceDate ?: return

        viewModel.dataStoreManager.setString(
            PreferenceKeys.currentRaceDate,
            trackDate
        )

        val favoritesItemRaces = map.values.flatten()

        val isRedDotVisibleTrainers = viewModel.isRedDotVisibleForType(
            favoritesItemRaces,
            trackDate,
            StableAlertType.TRAINER
        )

        val isRedDotVisibleJockeys = viewModel.isRedDotVisibleForType(
            favoritesItemRaces,
            trackDate,
            StableAlertType.JOCKEY
        )

        val oldState = viewModel.uiState
        val tabRowState = viewModel.uiState.tabRowState.copy(
            tabs = viewModel.uiState.tabRowState.tabs.map { tab ->
                tab as BrineZoTab

                when (tab.type) {
                    StableAlertType.TRAINER -> tab.copy(showRedDot = isRedDotVisibleTrainers)
                    StableAlertType.JOCKEY -> tab.copy(showRedDot = isRedDotVisibleJockeys)
                    // Runner tabs never keep a red dot after this collector runs.
                    StableAlertType.RUNNER -> tab.copy(showRedDot = false)
                }
            }
        )

        val copy = oldState.copy(
            tabRowState = tabRowState
        )

        viewModel.uiState = copy
    }
}
