/*
 * A zero-argument singleton listener that returns Unit without doing anything.
 */
package accounthistory

internal object NoOpListener : () -> Unit {
    override fun invoke() = Unit
}
