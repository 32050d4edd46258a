/*
 * A shared singleton function object that does nothing when invoked.
 */
package accountprofile

internal object NoOpActionH : () -> Unit {
    override fun invoke() {}
}
