/*
 * Provides a one-argument callback that discards its Int and does nothing.
 */
package accountprofile

internal object IgnoreIndexCallback: (Int) -> Unit {
    override fun invoke(index: Int) {
        // ignore
    }
}
