/*
 * No-op zero-argument action; invoke returns without doing anything.
 */
package app.ui.todaysraces

internal object NoOpActionE : () -> Unit {

    override fun invoke() {
        // Intentionally empty.
    }
}
