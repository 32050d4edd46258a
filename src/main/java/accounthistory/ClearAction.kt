/*
 * Stateless function object; calling it has no effect at all.
 */
package accounthistory

private object ClearAction : () -> Unit {
    override fun invoke() {
        //no-op
    }
}
