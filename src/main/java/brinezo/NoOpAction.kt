/*
 * Provides a shared function object that does nothing when invoked.
 */
package brinezo

internal object NoOpAction : () -> Unit {
    override fun invoke() {
        /* no op*/
    }
}
