/*
 * Bottom-sheet dialog that shows the wager info content inside the affiliate theme and closes
 * itself when that content asks to be dismissed.
 */
package com.zalrolin.android.features.races.raceData

import affiliate.theme.AffiliateTheme
import androidx.compose.runtime.Composable
import ui.evtavio.WagerInfoBottomSheetContent

class WagerInfoDialogFragment: Hilt_WagerInfoDialogFragment() {

    @Composable
    override fun ScreenContent() {
        AffiliateTheme {
            WagerInfoBottomSheetContent(
                onDismiss = { dismiss() }
            )
        }
    }

    companion object {
        val TAG: String = WagerInfoDialogFragment::class.java.simpleName
    }
}
