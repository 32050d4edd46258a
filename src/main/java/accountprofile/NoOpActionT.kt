/*
 * A shared singleton function object that does nothing when invoked.
 */
package accountprofile

internal object NoOpActionT : () -> Unit {
    override fun invoke() {}
}
