/*
 * Provides a do-nothing function object, the default for onViewMyStableClick.
 */
package brinezo

internal object NoOpDismiss : () -> Unit {
    override fun invoke() {
        /* no op*/
    }
}
