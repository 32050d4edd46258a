/*
 * Callback that takes a WagerErrors value and ignores it entirely.
 */
package accounthistory

import com.zalrolin.android.data.enums.WagerErrors

private object WagerErrorSink : (WagerErrors) -> Unit {
    override fun invoke(p1: WagerErrors) {
        //no-op
    }
}
