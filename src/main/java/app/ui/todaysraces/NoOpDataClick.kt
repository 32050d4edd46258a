/*
 * Callback for a TodaysTracksTab that ignores its argument: invoke forwards to acceptItem, whose
 * body is empty.
 */
package app.ui.todaysraces

import com.zalrolin.android.ui.races.todaysraces.state.TodaysTracksTab

internal object NoOpDataClick : (TodaysTracksTab) -> Unit {

    override fun invoke(it: TodaysTracksTab) = acceptItem(it)

    fun acceptItem(it: TodaysTracksTab) {
        // Intentionally empty.
    }
}
