/*
 * Zero-argument function object whose invoke is empty, so calls do nothing.
 */
package accounthistory

private object RefreshAction : () -> Unit {
    override fun invoke() {
        //no-op
    }
}
