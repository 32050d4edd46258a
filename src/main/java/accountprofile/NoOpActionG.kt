/*
 * A shared singleton function object that does nothing when invoked.
 */
package accountprofile

internal object NoOpActionG : () -> Unit {
    override fun invoke() {}
}
