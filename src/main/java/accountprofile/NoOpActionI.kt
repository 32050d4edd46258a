/*
 * A shared singleton function object that does nothing when invoked.
 */
package accountprofile

internal object NoOpActionI : () -> Unit {
    override fun invoke() {}
}
