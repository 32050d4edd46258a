/*
 * A shared singleton function object that does nothing when invoked.
 */
package accountprofile

internal object NoOpActionU : () -> Unit {
    override fun invoke() {}
}
