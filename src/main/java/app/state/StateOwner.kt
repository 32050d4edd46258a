package app.state

/**
 * Exposes a SliderState along with the value from getSource.
 */
interface StateOwner {
    val state: SliderState

    fun getSource(): n1.a_2
}
