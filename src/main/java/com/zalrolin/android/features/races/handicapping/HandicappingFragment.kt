/*
 * Shows a runner's handicapping stats as tabbed pages, driven by state from a view model scoped to
 * the navigation graph. When the view is created, it sets the title, shows the spinner and passes
 * the race key and post position to the view model. It then observes handicappingState. Either an
 * error or data hides the spinner. Data builds the pager and the tab mediator; an error fills in
 * label-only tabs and an error view. The labels in viewModel.tabs also choose which child fragment
 * each page creates.
 */
package com.zalrolin.android.features.races.handicapping

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.handicapping.HandicappingType
import com.zalrolin.android.features.getLoadingSpinnerProvider
import com.zalrolin.android.features.getToolbarContainer
import com.zalrolin.android.features.races.handicapping.damSireStats.DamSireStatsFragment
import com.zalrolin.android.features.races.handicapping.horseStats.HorseStatsFragment
import com.zalrolin.android.features.races.handicapping.jockeyStats.JockeyTrainerFragment
import app.binding.HandicappingBinding

class HandicappingFragment : Hilt_HandicappingFragment<HandicappingBinding>() {
    private val navArgs by navArgs<HandicappingFragmentArgs>()
    /**
     * Scoped to races_graph, so the instance outlives this view and is kept across fragments in
     * that graph, which is why onDestroyView resets it.
     */
    private val viewModel by hiltNavGraphViewModels<HandicappingViewModel>(R.id.races_graph)

    /**
     * Kept so onDestroyView can detach it; showContent builds a new one each time it runs.
     */
    private var mediator: TabLayoutMediator? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.getToolbarContainer()?.setTitle(navArgs.horseName)
        // The fragment's own id keys the spinner, so each hide call below passes the same id.
        activity?.getLoadingSpinnerProvider()?.showLoadingSpinner(id)

        viewModel.apply {
            setRaceAndRunner(navArgs.raceKey, navArgs.postPosition)

            // Observing through viewLifecycleOwner stops updates once the view is destroyed. The
            // error is checked first, so a state with both loadingError and data shows the error.
            handicappingState.asLiveData().observe(viewLifecycleOwner) { state ->
                if (state.hasData || state.loadingError) {
                    activity?.getLoadingSpinnerProvider()?.hideLoadingSpinner(id)
                }

                if (state.loadingError) {
                    showError()
                } else if (state.hasData) {
                    showContent()
                }
            }
        }
    }

    override fun onDestroyView() {
        mediator?.detach()
        mediator = null

        // The graph-scoped view model is not cleared with this view, so reset is called on every
        // view teardown.
        viewModel.reset()
        super.onDestroyView()
        // Hides the spinner when the view goes away before any state with data or an error
        // arrived.
        activity?.getLoadingSpinnerProvider()?.hideLoadingSpinner(id)
    }

    private fun showContent() {
        val tabs = viewModel.tabs

        views.content.isVisible = true
        views.errorView.isGone = true
        // The tab strip is hidden when there is one tab or none.
        views.tabs.isVisible = tabs.size > 1
        views.pager.apply {
            isUserInputEnabled = true
            // Keeps one page on each side of the current page created.
            offscreenPageLimit = 1
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            adapter = HandicappingFragmentAdapter()
        }

        // Tab position i matches the index createFragment reads from viewModel.tabs, so each label
        // sits over its own page.
        mediator = TabLayoutMediator(views.tabs, views.pager) { tab, i -> tab.text = tabs[i] }
        mediator?.attach()
    }

    private fun showError() {
        views.content.isGone = true

        val tabs = viewModel.tabs
        views.tabs.apply {
            isVisible = tabs.size > 1
            // No pager is attached on this path, so these tabs only show labels.
            tabs.forEach {
                val tab = newTab()
                tab.text = it
                addTab(tab)
            }
        }

        views.errorView.apply {
            title = getString(R.string.handicapping_error_title, navArgs.horseName)
            mainMessage = getString(R.string.handicapping_error_text, "runner")
            isVisible = true
        }
    }

    /**
     * Being inner lets the adapter read viewModel.tabs each time it is asked. Pages belong to the
     * child fragment manager and follow the view's lifecycle.
     */
    inner class HandicappingFragmentAdapter : FragmentStateAdapter(
            childFragmentManager,
            viewLifecycleOwner.lifecycle
    ) {
        override fun getItemCount(): Int {
            return viewModel.tabs.size
        }

        override fun createFragment(i: Int): Fragment {
            // Maps a tab label to its page. For example, "Sire" gives DamSireStatsFragment with
            // SIRE. Any label outside these six throws IllegalStateException, so a new label needs
            // a branch here.
            return when (val tab = viewModel.tabs[i]) {
                "Horse" -> HorseStatsFragment.newInstance()
                "Jockey" -> JockeyTrainerFragment.newInstance(HandicappingType.JOCKEY)
                "Dam" -> DamSireStatsFragment.newInstance(HandicappingType.DAM)
                "Sire" -> DamSireStatsFragment.newInstance(HandicappingType.SIRE)
                "Trainer" -> JockeyTrainerFragment.newInstance(HandicappingType.TRAINER)
                "Driver" -> JockeyTrainerFragment.newInstance(HandicappingType.DRIVER)
                else -> throw IllegalStateException("Could not create fragment for tab with text: $tab")
            }
        }
    }

    override fun inflate(inflater: LayoutInflater, container: ViewGroup?): HandicappingBinding {
        return HandicappingBinding.inflate(inflater, container, false)
    }
}
