/*
 * Forwards each bet menu action to the view model's onActionSelected, together with the location
 * provider captured at construction, so callers only supply the action.
 */
package accounthistory

import com.zalrolin.android.features.LocationProvider
import com.zalrolin.android.ui.account.accounthistory.AccountHistoryViewModel
import ui.evtavio.BetMenuAction

internal class LocationAwareActionHandler(
    private val viewModel: AccountHistoryViewModel,
    private val locationProvider: LocationProvider
) : (BetMenuAction) -> Unit {
    override fun invoke(action: BetMenuAction) {
        viewModel.onActionSelected(action, locationProvider)
    }
}
