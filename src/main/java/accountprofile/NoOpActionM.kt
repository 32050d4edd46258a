/*
 * A shared singleton function object that does nothing when invoked.
 */
package accountprofile

internal object NoOpActionM : () -> Unit {
    override fun invoke() {}
}
