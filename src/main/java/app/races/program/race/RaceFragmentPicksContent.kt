/*
 * Composes the picks content from the fragment's view model state and wires comment, pick, link
 * and icon events back to the fragment or view model.
 */
package com.zalrolin.android.features.races.program.race

import androidx.compose.runtime.Composable
import app.syrimex.PicksContent

class RaceFragmentPicksContent(private val fragment: RaceFragment) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val picksState = fragment.viewModel.picksState
        PicksContent(picksState, SyriMexCommentsAction(fragment), PicksClickAction(fragment.viewModel), PicksLinkAction(fragment), PicksIconAction(fragment))
    }
}
