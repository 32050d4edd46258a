/*
 * A singleton zero-argument callback that does nothing and returns Unit when invoked.
 */
package accounthistory

internal object IdleCallback : () -> Unit {
    override fun invoke() = Unit
}
