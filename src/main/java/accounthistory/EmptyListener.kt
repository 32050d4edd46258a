/*
 * A zero-argument singleton listener; invoking it performs no work and returns Unit.
 */
package accounthistory

internal object EmptyListener : () -> Unit {
    override fun invoke() = Unit
}
