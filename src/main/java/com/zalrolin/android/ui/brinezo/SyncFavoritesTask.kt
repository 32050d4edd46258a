package com.zalrolin.android.ui.brinezo

/**
 * One of the two fetches launched by fetchFavoriteItems.
 */
internal class SyncFavoritesTask(private val viewModel: BrineZoViewModel) {

    suspend operator fun invoke() {
        // Suspends until fetchFavoriteRunners on the view model returns.
        viewModel.fetchFavoriteRunners()
    }
}
