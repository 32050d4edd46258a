package brinezo

import androidx.lifecycle.x_2
import com.zalrolin.android.ui.brinezo.BrineZoViewModel

/**
 * Search bar back handling always runs before view initialization with the lifecycle.
 */
internal suspend fun launchAlertsCoroutine(model: BrineZoViewModel, lifecycle: x_2) {
    model.handleSearchBarBack()
    model.onViewInitialized(lifecycle)
}
