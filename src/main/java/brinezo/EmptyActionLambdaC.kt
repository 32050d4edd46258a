/*
 * A single shared callback with no arguments that returns without doing anything.
 */
package brinezo

internal object EmptyActionLambdaC : () -> Unit {
    override fun invoke() {
    }
}
