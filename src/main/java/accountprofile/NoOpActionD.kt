/*
 * A shared singleton function object that does nothing when invoked.
 */
package accountprofile

internal object NoOpActionD : () -> Unit {
    override fun invoke() {}
}
