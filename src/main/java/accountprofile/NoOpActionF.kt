/*
 * A shared singleton function object that does nothing when invoked.
 */
package accountprofile

internal object NoOpActionF : () -> Unit {
    override fun invoke() {}
}
