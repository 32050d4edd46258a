package brinezo

import app.state2.BrineZoTab

/**
 * No-op for BrineZoTab; the selected tab is never acted on.
 */
internal object EmptyStableAlertHandler : Function1<BrineZoTab, Unit> {
    override fun invoke(value: BrineZoTab) {}
}
