/*
 * A shared singleton function object that does nothing when invoked.
 */
package accountprofile

internal object NoOpActionB : () -> Unit {
    override fun invoke() {}
}
