/*
 * A shared singleton function object that does nothing when invoked.
 */
package accountprofile

internal object NoOpActionO : () -> Unit {
    override fun invoke() {}
}
