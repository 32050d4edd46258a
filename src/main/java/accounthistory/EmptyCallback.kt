/*
 * A singleton zero-argument callback; each call does nothing and simply returns Unit.
 */
package accounthistory

internal object EmptyCallback : () -> Unit {
    override fun invoke() = Unit
}
