/*
 * A stateless singleton handler with no arguments that does nothing when invoked.
 */
package accounthistory

internal object EmptyHandler : () -> Unit {
    override fun invoke() = Unit
}
