/*
 * Dialog state whose visibility follows show and whose title is always the same string resource.
 */
package app.evtavio.state

import app.state.AlertDialogProvider
import com.zalrolin.android.R

data class EvtaVioToolTip(val show: Boolean = false) : AlertDialogProvider {
    override val isVisible: Boolean
        get() = show
    override val title: Int?
        get() = headerTextId

    private val headerTextId = R.string.my_bets_tool_tip_info_header
}
