/*
 * A shared singleton function object that does nothing when invoked.
 */
package accountprofile

internal object NoOpActionA : () -> Unit {
    override fun invoke() {}
}
