/*
 * A shared singleton function object that does nothing when invoked.
 */
package accountprofile

internal object NoOpActionS : () -> Unit {
    override fun invoke() {}
}
