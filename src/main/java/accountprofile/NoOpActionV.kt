/*
 * A shared singleton function object that does nothing when invoked.
 */
package accountprofile

internal object NoOpActionV : () -> Unit {
    override fun invoke() {}
}
