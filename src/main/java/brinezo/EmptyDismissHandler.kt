/*
 * Zero-argument callback that does nothing when called.
 */
package brinezo

internal object EmptyDismissHandler : Function0<Unit> {
    override fun invoke() {}
}
