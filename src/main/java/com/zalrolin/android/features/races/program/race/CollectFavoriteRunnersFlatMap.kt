/*
 * Produces a pair of also-rans and runners, each marked with favorites. It recombines whenever the
 * favorites, the results or the runners list state change.
 */
package com.zalrolin.android.features.races.program.race

import app.favorites.runnerIds
import app.race.AlsoRan
import app.race.Runner
import account.models.UserInfo
import app.race.markFavorites
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

private suspend fun RaceViewModel.collectFavoriteRunnersFlatMap(
  collector: FlowCollector<Pair<List<AlsoRan>, List<Runner>>>,
  isLoggedIn: Boolean
) {
  // When the user is logged out, favorites is a single empty map, so combine can still emit once
  // results and runners list state arrive.
  collector.emitAll(combine(if (isLoggedIn) this.favoritesRepo.getFavoriteRacesAsFlow() else flowOf(emptyMap()), this.resultsState, this.runnersListState) { favorites, results, state ->
    val alsoRans = results.raceResults?.alsoRans?.let { it.markFavorites(favorites.runnerIds()) } ?: emptyList()
    val runners = state.runners.markFavorites(favorites, isLoggedIn)
    Pair(alsoRans, runners)
  })
}

/**
 * Being logged in is judged only by a non-null user.
 */
internal fun favoriteRunnersFlowFor(user: UserInfo?, viewModel: RaceViewModel): Flow<Pair<List<AlsoRan>, List<Runner>>> =
  flow { viewModel.collectFavoriteRunnersFlatMap(this, user != null) }
