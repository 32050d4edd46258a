/*
 * Zero-argument action that does nothing when invoked; a no-op default.
 */
package app.ui.todaysraces

internal object NoOpActionB : () -> Unit {

    override fun invoke() {
        // Intentionally empty.
    }
}
