/*
 * Zero-argument callback that does nothing when called.
 */
package brinezo

internal object EmptyOpenHandler : Function0<Unit> {
    override fun invoke() {}
}
