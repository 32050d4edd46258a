/*
 * A stateless zero-argument singleton whose invocation has no effect and returns Unit.
 */
package accounthistory

internal object EmptyAction : () -> Unit {
    override fun invoke() = Unit
}
