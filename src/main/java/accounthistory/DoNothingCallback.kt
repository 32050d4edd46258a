/*
 * A stateless singleton taking no arguments; invoking it does nothing and returns Unit.
 */
package accounthistory

internal object DoNothingCallback : () -> Unit {
    override fun invoke() = Unit
}
