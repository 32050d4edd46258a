/*
 * Accepts any String and discards it, acting as a do-nothing sink.
 */
package accounthistory

private object StringSink : (String) -> Unit {
    override fun invoke(p1: String) {
        //no-op
    }
}
