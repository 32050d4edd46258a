/*
 * Zero-argument callback that does nothing when called.
 */
package brinezo

internal object EmptyShowHandler : Function0<Unit> {
    override fun invoke() {}
}
