/*
 * A shared singleton function object that does nothing when invoked.
 */
package accountprofile

internal object NoOpActionK : () -> Unit {
    override fun invoke() {}
}
