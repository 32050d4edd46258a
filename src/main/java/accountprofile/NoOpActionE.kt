/*
 * A shared singleton function object that does nothing when invoked.
 */
package accountprofile

internal object NoOpActionE : () -> Unit {
    override fun invoke() {}
}
