/*
 * Leaves the wager result sheet for the next screen, picking the destination by the MY_BETS
 * feature toggle and passing the same argument bundle either way.
 */
package com.zalrolin.android.features.races.program.race

import android.os.Bundle
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import app.util.navigateToWagers
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.FeatureToggles
import analytics.AnalyticsEvent

class WagerSuccessDialogAction(
    private val sheet: WagerResultBottomSheet,
    private val args: Bundle,
    private val fragment: RaceFragment
) : () -> Unit {
    override fun invoke() {
        if (FeatureToggles.MY_BETS.enabled) {
            // Pops back to todaysRacesFragment and keeps it on the stack before opening
            // evtaVioFragment, and only this branch sends an analytics event.
            sheet.findNavController().navigate(R.id.evtaVioFragment, args, NavOptions.Builder().setPopUpTo(R.id.todaysRacesFragment, false).build())
            fragment.eventManager.track(AnalyticsEvent.EvtaVioProgram())
        } else {
            sheet.findNavController().navigateToWagers(args)
        }
    }
}
