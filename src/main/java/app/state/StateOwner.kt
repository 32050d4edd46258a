package app.state

import androidx.compose.ui.input.nestedscroll.NestedScrollConnection

/**
 * Exposes a SliderState along with the value from getSource.
 */
interface StateOwner {
    val state: SliderState

    val source: NestedScrollConnection
}
