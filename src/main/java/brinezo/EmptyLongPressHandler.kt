/*
 * Zero-argument callback that does nothing when called.
 */
package brinezo

internal object EmptyLongPressHandler : Function0<Unit> {
    override fun invoke() {}
}
