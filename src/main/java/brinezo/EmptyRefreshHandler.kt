/*
 * Zero-argument callback that does nothing when called.
 */
package brinezo

internal object EmptyRefreshHandler : Function0<Unit> {
    override fun invoke() {}
}
