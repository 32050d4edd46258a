/*
 * Callback object for no-argument lambdas whose invocation does nothing.
 */
package app.ui.common

internal object EmptyAction : () -> Unit {
    override fun invoke() {}
}
