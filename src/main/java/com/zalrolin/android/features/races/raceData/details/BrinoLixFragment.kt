/*
 * Hosts the race details screen. It renders BrinoLixScreen inside AffiliateTheme with a
 * Hilt-provided BrinoLixViewModel, and pops the navigation back stack once that view model's
 * onBackAction flow turns true.
 */
package com.zalrolin.android.features.races.raceData.details

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import brinolix.BrinoLixScreen
import affiliate.theme.AffiliateTheme

@AndroidEntryPoint
class BrinoLixFragment : Hilt_BrinoLixFragment() {
    private val viewModel: BrinoLixViewModel by viewModels()
    private val screenName: String = "Race Details Screen"

    @Composable
    override fun ScreenContent() {
        AffiliateTheme {
            BrinoLixScreen(viewModel)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is tied to viewLifecycleOwner, so the subscription ends with the view; a
        // false value, such as the flow's starting one, does nothing.
        viewModel.onBackAction.asLiveData().observe(viewLifecycleOwner) {
            if (it) {
                findNavController().popBackStack()
            }
        }
    }
}
