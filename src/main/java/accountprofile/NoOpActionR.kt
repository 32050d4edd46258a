/*
 * A shared singleton function object that does nothing when invoked.
 */
package accountprofile

internal object NoOpActionR : () -> Unit {
    override fun invoke() {}
}
