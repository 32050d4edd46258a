package ui.evtavio

import app.ui.common.Tab
import com.zalrolin.android.R

/**
 * Tabs of the wagers screen, each with its title string resource. ACTIVE lists today's unsettled
 * bets; ENDED lists today's settled ones.
 */
enum class EvtaVioTabs(val titleRes: Int) : Tab {
    ACTIVE(R.string.my_bets_tab_active),
    ENDED(R.string.my_bets_tab_ended)
}
