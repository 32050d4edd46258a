/*
 * A shared singleton function object that does nothing when invoked.
 */
package accountprofile

internal object NoOpActionP : () -> Unit {
    override fun invoke() {}
}
