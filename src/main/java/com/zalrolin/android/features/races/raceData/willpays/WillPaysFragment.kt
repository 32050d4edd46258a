/*
 * Shows the will pays for one race. It reads the race from its navigation arguments, starts the
 * view model with them, and renders the model's UI state into a spinner, an error view and a list
 * of will-pay groups.
 */
package com.zalrolin.android.features.races.raceData.willpays

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.navArgs
import app.binding.RaceWillpaysBinding
import com.zalrolin.android.features.common.ListItemDivider
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class WillPaysFragment : Hilt_WillPaysFragment<RaceWillpaysBinding>() {

    private val viewModel: WillPaysViewModel by viewModels()
    private val navArgs: WillPaysFragmentArgs by navArgs()

    override val screenName: String
        get() = "Will Pays Screen"

    companion object {
        /**
         * Stores the navigation arguments as the fragment's Bundle, where navArgs reads them back.
         */
        fun newInstance(args: WillPaysFragmentArgs): WillPaysFragment {
            return WillPaysFragment().apply {
                arguments = args.toBundle()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val briscode = navArgs.briscode
        val trackType = navArgs.trackType
        val race = navArgs.race
        viewModel.onInit(briscode, trackType, race, viewLifecycleOwner)
        views.willPaysListRecycler.apply {
            // A new adapter is made each time the view is created, so a recreated view starts with
            // no saved scroll states.
            adapter = WillPaysAdapter()
            addItemDecoration(ListItemDivider())
        }
        viewModel.uiState
            .asLiveData()
            .observe(viewLifecycleOwner) { state ->
                views.loadingSpinner.isVisible = state.loading
                views.willPaysListRecycler.isVisible = state.hasData
                views.willPaysError.isVisible = state.hasError
                // The list is replaced only when data is present, so loading or error states leave
                // the last submitted groups in the adapter, just hidden.
                if (state.hasData) {
                    (views.willPaysListRecycler.adapter as? WillPaysAdapter)?.submitList(state.data)
                }
            }
    }

    override fun inflate(inflater: LayoutInflater, group: ViewGroup?): RaceWillpaysBinding =
        RaceWillpaysBinding.inflate(inflater, group, false)
}
