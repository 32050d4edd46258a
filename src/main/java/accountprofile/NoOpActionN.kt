/*
 * A shared singleton function object that does nothing when invoked.
 */
package accountprofile

internal object NoOpActionN : () -> Unit {
    override fun invoke() {}
}
