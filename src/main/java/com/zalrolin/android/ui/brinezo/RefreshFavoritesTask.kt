package com.zalrolin.android.ui.brinezo

/**
 * One of the two fetches launched by fetchFavoriteItems.
 */
internal class RefreshFavoritesTask(private val viewModel: BrineZoViewModel) {

    suspend operator fun invoke() {
        // Suspends until fetchFavoritePersons on the view model returns.
        viewModel.fetchFavoritePersons()
    }
}
