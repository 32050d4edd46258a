/*
 * A stateless singleton handler with no arguments; each call is a no-op.
 */
package accounthistory

internal object NoOpHandler : () -> Unit {
    override fun invoke() = Unit
}
