/*
 * Another no-argument callback object whose invocation does nothing at all.
 */
package app.ui.common

internal object NoOpUnitAction : () -> Unit {
    override fun invoke() {}
}
