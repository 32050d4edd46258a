/*
 * A single shared callback with no arguments that performs no action when called.
 */
package brinezo

internal object EmptyActionLambdaD : () -> Unit {
    override fun invoke() {
    }
}
