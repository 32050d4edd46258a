/*
 * Hosts the brinezo favorites search screen as Compose content, passing the fragment's view model
 * and navigation callbacks into brineZoScreen. Once the view exists, two view model flows are
 * observed for the view's lifetime: debounced search text, which triggers or clears a search, and
 * replay state, which opens a video dialog. The click handlers each track an analytics event
 * before they act. Adding an item either scrolls to it in the list or opens the add-to-stable
 * screen, and a race's results or bet button opens that race's program.
 */
package com.zalrolin.android.features.brinezo

import affiliate.theme.AffiliateTheme
import analytics.AnalyticsEvent
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import com.zalrolin.android.R
import app.favorites.FavoriteItemRace
import com.zalrolin.android.data.models.brinezo.IFavoriteItem
import com.zalrolin.android.features.ZalrolinDrawerActivity
import com.zalrolin.android.features.races.program.ProgramFragmentArgs
import com.zalrolin.android.features.video.VideoDialogFragment
import com.zalrolin.android.ui.brinezo.BrineZoViewModel
import dagger.hilt.android.AndroidEntryPoint
import brinezo.brineZoScreen
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.debounce

@AndroidEntryPoint
class BrineZoFragment : Hilt_BrineZoFragment() {

    /**
     * Scoped to this fragment, so the composable screen and the observers in onViewCreated read
     * and change the same search and replay state.
     */
    private val viewModel: BrineZoViewModel by viewModels()


    @Composable
    override fun ScreenContent() = AffiliateTheme {
        brineZoScreen(
            viewModel = viewModel,
            navController = findNavController(),
            onNavButtonClicked = ::toggleNavDrawer,
            onResultsClicked = ::onBetResultsButtonClicked,
            onAddToStableClicked = ::onAddToStableClick
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Search only once more than two characters are entered; shorter input resets the list
        @OptIn(FlowPreview::class)
        viewModel.searchTextFlow.debounce(400).asLiveData().observe(viewLifecycleOwner) { searchText ->
            if (searchText.length > 2)
                viewModel.searchFavorites(searchText)
            else
                viewModel.clearSearchResults()
        }

        // A dialog is opened only when the replay is visible, has finished loading and carries
        // video data; a null videoData does nothing.
        viewModel.replayState.asLiveData().observe(viewLifecycleOwner) { state ->
            if (state.isVisible && !state.isLoading) {
                state.videoData?.let {
                    // A dialog restored with the view is kept instead of showing a second one.
                    val shown = childFragmentManager.findFragmentByTag(VideoDialogFragment.TAG) as? VideoDialogFragment
                    if (shown != null) {
                        // The existing dialog gets this view model's dismiss handler, so closing
                        // it still reports back.
                        shown.setOnClose(viewModel::onReplayDialogDismissed)
                        return@let
                    }
                    val dialog = VideoDialogFragment.newInstance(it).apply {
                        setOnClose(viewModel::onReplayDialogDismissed)
                    }
                    dialog.show(childFragmentManager, VideoDialogFragment.TAG)
                }
            }
        }
    }

    private fun onAddToStableClick(item: IFavoriteItem, inList: Boolean) {
        // Builds the origin text from the singular form of the item type's label, since
        // getQuantityString is called with a quantity of 1.
        val origin = resources.getString(
            R.string.stable_alerts_event_origin_search_add,
            resources.getQuantityString(item.itemType.labelResId, 1)
        )
        eventManager.track(
            AnalyticsEvent.BrineZoAdd(
                stableItemType = item.itemType,
                origin = origin
            )
        )

        // An item already in the list is only scrolled to, with no navigation; otherwise the add
        // screen opens and the search bar is then hidden.
        if (inList) viewModel.scrollToItem(item.id)
        else findNavController().navigate(
            BrineZoFragmentDirections.actionBrineZoFragmentToAddToStableFragment(item)
        ).also {
            viewModel.hideSearchBar()
        }
    }

    private fun onBetResultsButtonClicked(item: FavoriteItemRace) {
        // The selected tab type becomes the event origin; an official race is tracked as a results
        // event and any other race as a bet event.
        val origin = viewModel.uiState.selectedTab.type
        val analyticsEvent = if(item.isOfficial) {
            AnalyticsEvent.BrineZoResults(origin)
        }
        else {
            AnalyticsEvent.BrineZoBet(origin)
        }
        eventManager.track(analyticsEvent)

        val params = ProgramFragmentArgs(
            trackId = item.brisCode.lowercase(),
            trackType = item.trackType,
            raceId = item.race.raceNumber,
            trackName = item.trackName
        )

        findNavController().navigate(
            resId = R.id.races_graph,
            args = params.toBundle(),
            navOptions = navOptions {
                // popUpTo pops the back stack down to todaysRacesFragment, which stays on the
                // stack, before the races graph opens.
                popUpTo(R.id.todaysRacesFragment)
            }
        )
    }

    /**
     * If the host activity is not a ZalrolinDrawerActivity, the cast gives null and nothing
     * happens.
     */
    private fun toggleNavDrawer() {
        (activity as? ZalrolinDrawerActivity)?.toggleDrawerMenu()
    }

    companion object
}
