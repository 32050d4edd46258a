/*
 * A single shared callback with no arguments whose invocation has no effect.
 */
package brinezo

internal object EmptyActionLambdaB : () -> Unit {
    override fun invoke() {
    }
}
