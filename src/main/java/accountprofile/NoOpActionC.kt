/*
 * A shared singleton function object that does nothing when invoked.
 */
package accountprofile

internal object NoOpActionC : () -> Unit {
    override fun invoke() {}
}
