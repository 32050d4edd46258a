/*
 * A singleton zero-argument action whose invocation does nothing and returns Unit.
 */
package accounthistory

internal object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
