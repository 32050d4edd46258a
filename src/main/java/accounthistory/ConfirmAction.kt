/*
 * Zero-argument no-op function object, usable as an empty confirm callback.
 */
package accounthistory

private object ConfirmAction : () -> Unit {
    override fun invoke() {
        //no-op
    }
}
