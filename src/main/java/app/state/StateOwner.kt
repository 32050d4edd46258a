package app.state

import androidx.compose.ui.input.nestedscroll.NestedScrollConnection

/**
 * Exposes a SliderState along with its nested scroll source.
 */
interface StateOwner {
    val state: SliderState

    val source: NestedScrollConnection
}
