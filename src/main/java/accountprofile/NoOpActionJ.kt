/*
 * A shared singleton function object that does nothing when invoked.
 */
package accountprofile

internal object NoOpActionJ : () -> Unit {
    override fun invoke() {}
}
