/*
 * Provides a zero-argument callback that does nothing, used as a default click handler.
 */
package accountprofile

internal object IgnoreClickCallback : () -> Unit {
    override fun invoke() {
        // ignore
    }
}
