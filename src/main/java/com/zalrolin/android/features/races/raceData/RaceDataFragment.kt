/*
 * Shows a race's pools, probables and will-pays tabs once track data has loaded. onViewCreated
 * asks the view model to load the track, then observes its UI state. That state toggles the
 * spinner and tab strip, sets the toolbar and builds the pager, or pops back to the program screen
 * on error. The tab mediator is made once per view and cleared in onDestroyView, so a recreated
 * view builds its pager again.
 */
package com.zalrolin.android.features.races.raceData

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.tabs.TabLayoutMediator
import com.zalrolin.android.R
import com.zalrolin.android.features.DeepLinkHandler
import com.zalrolin.android.features.ToolbarContainer
import dagger.hilt.android.AndroidEntryPoint
import app.binding.FragmentRaceDataBinding
import java.util.Locale

@AndroidEntryPoint
class RaceDataFragment : Hilt_RaceDataFragment<FragmentRaceDataBinding>() {
    private val viewModel: RaceDataViewModel by viewModels()
    private val navArgs: RaceDataFragmentArgs by navArgs()
    /**
     * Non-null once the pager is set up for the current view, and it also acts as the guard that
     * stops setupViewPager from running again.
     */
    private var tabMediator: TabLayoutMediator? = null
    private val pagerAdapter: RaceDataFragmentAdapter?
        get() = views.raceDataViewPager.adapter as? RaceDataFragmentAdapter

    /**
     * The toolbar is set only when the hosting activity implements ToolbarContainer.
     */
    private fun setupToolbar(trackName: String) {
        val toolbarContainer = activity as? ToolbarContainer
        if (toolbarContainer != null) {
            toolbarContainer.setTitle(trackName.uppercase(Locale.getDefault()))
            toolbarContainer.setSubTitle(getString(R.string.race_details_race_indicator, navArgs.raceId), false)
        }
    }
    private fun setupViewPager(raceKey: String) {
        // The UI state can emit data many times, but only the first call for each view builds the
        // adapter, so a later raceKey is ignored.
        if (tabMediator != null) return
        views.raceDataViewPager.adapter = RaceDataFragmentAdapter(
            navArgs.trackId,
            navArgs.trackType,
            navArgs.raceId,
            raceKey,
            this
        )
        // With swiping off, pages change only through tab taps or setCurrentItem.
        views.raceDataViewPager.isUserInputEnabled = false
        val mediator = TabLayoutMediator(
            views.raceDataTabLayout,
            views.raceDataViewPager
        ) { tab, position ->
            val item = pagerAdapter?.getItem(position)
            tab.text = item?.displayName
            tab.tag = item
        }
        mediator.attach()
        tabMediator = mediator

        navArgs.showTab.let {
            // Without an explicit tab, open the one named by the last deep link segment
            val tab = if (it == null) {
                PPWTabs.values().find { tab ->
                    val deepLinkBriscodeHandler = activity as? DeepLinkHandler
                    deepLinkBriscodeHandler?.isLastDeepLinkSegment(tab.getDeepLinkName()) == true
                } ?: PPWTabs.POOLS
            } else {
                // An unknown name falls back to POOLS inside fromString, while "probables" opens
                // position 1.
                PPWTabs.fromString(it)
            }
            views.raceDataViewPager.setCurrentItem(tab.position, false)
        }
    }

    override fun onDestroyView() {
        tabMediator?.detach()
        // Clearing the mediator lets setupViewPager run again for the next view, whose pager
        // starts without an adapter.
        tabMediator = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.loadTrack(
            navArgs.trackId,
            navArgs.trackType,
            navArgs.raceId,
            navArgs.trackKey
        )
        viewModel.uiState.asLiveData().observe(viewLifecycleOwner) { uiState ->
            views.loadingSpinner.visibility = if (uiState.loading) View.VISIBLE else View.GONE
            views.raceDataTabLayout.visibility = if (uiState.hasData) View.VISIBLE else View.GONE
            if (uiState.hasError) {
                // Pops back to ProgramFragment and keeps that screen on the stack, since inclusive
                // is false.
                findNavController().popBackStack(R.id.ProgramFragment, false)
            }

            if (uiState.hasData) {
                // Assumes data is non-null whenever hasData is true; otherwise this throws.
                setupToolbar(uiState.data!!.trackName)
                setupViewPager(uiState.data!!.raceKey)
            }
        }
    }

    override fun inflate(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentRaceDataBinding = FragmentRaceDataBinding.inflate(inflater, container, false)

    companion object
}
