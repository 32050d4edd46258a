/*
 * Stateless singleton callback; invoking it leaves everything unchanged and returns Unit.
 */
package accounthistory

private object ResetAction : () -> Unit {
    override fun invoke() {
        //no-op
    }
}
