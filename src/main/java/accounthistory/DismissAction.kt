/*
 * Singleton callback taking no arguments; invoking it does nothing whatsoever.
 */
package accounthistory

private object DismissAction : () -> Unit {
    override fun invoke() {
        //no-op
    }
}
