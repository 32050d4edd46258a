/*
 * Calls handleSearchBarBack on the view model, then onViewInitialized with the lifecycle owner, in
 * that order.
 */
package brinezo

import androidx.lifecycle.LifecycleOwner
import com.zalrolin.android.ui.brinezo.BrineZoViewModel

internal suspend fun launchAlertsCoroutine(model: BrineZoViewModel, lifecycle: LifecycleOwner) {
    model.handleSearchBarBack()
    model.onViewInitialized(lifecycle)
}
