/*
 * Private singleton no-argument function whose invoke does nothing.
 */
package app.ui.todaysraces

private object EmptyActionTwo: () -> Unit {

    override fun invoke() {}
}
