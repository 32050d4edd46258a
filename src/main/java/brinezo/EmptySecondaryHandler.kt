/*
 * Zero-argument callback that does nothing when called.
 */
package brinezo

internal object EmptySecondaryHandler : Function0<Unit> {
    override fun invoke() {}
}
