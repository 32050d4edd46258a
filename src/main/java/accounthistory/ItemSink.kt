package accounthistory

import j0.b2_2

/**
 * A shared sink that accepts any b2_2 value and ignores it.
 */
private object ItemSink : (b2_2) -> Unit {
    override fun invoke(p1: b2_2) {
        //no-op
    }
}
