/*
 * A shared singleton function object that does nothing when invoked.
 */
package accountprofile

internal object NoOpActionQ : () -> Unit {
    override fun invoke() {}
}
