/*
 * Suspending effect body that calls the view model's refresh each time it runs; the CoroutineScope
 * argument is not used.
 */
package app.ui.todaysraces

import com.zalrolin.android.ui.races.todaysraces.TodaysRacesViewModel
import kotlinx.coroutines.CoroutineScope

class RefreshRacesEffect(private val model: TodaysRacesViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        model.refresh()
    }
}
