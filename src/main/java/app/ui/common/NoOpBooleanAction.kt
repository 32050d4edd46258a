/*
 * Callback object for Boolean lambdas; invoking it ignores the value.
 */
package app.ui.common

internal object NoOpBooleanAction : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {}
}
