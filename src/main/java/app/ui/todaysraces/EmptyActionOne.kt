/*
 * Private singleton no-argument function whose invoke does nothing.
 */
package app.ui.todaysraces

private object EmptyActionOne: () -> Unit {

    override fun invoke() {}
}
