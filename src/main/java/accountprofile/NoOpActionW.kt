/*
 * A shared singleton function object that does nothing when invoked.
 */
package accountprofile

internal object NoOpActionW : () -> Unit {
    override fun invoke() {}
}
