/*
 * Zero-argument action whose invoke does nothing, for use as a placeholder.
 */
package app.ui.todaysraces

internal object NoOpActionA : () -> Unit {

    override fun invoke() {
        // Intentionally empty.
    }
}
