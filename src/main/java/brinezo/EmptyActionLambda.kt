/*
 * A single shared callback with no arguments that does nothing when invoked.
 */
package brinezo

internal object EmptyActionLambda : () -> Unit {
    override fun invoke() {
    }
}
