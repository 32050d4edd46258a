/*
 * A shared singleton function object that does nothing when invoked.
 */
package accountprofile

internal object NoOpActionL : () -> Unit {
    override fun invoke() {}
}
