/*
 * Singleton zero-argument callback whose invoke does nothing when called.
 */
package accounthistory

private object CancelAction : () -> Unit {
    override fun invoke() {
        //no-op
    }
}
