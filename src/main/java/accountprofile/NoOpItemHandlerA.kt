/*
 * A singleton that accepts an edit field and ignores it, because invoke forwards to a private
 * handle with an empty body.
 */
package accountprofile

import com.zalrolin.android.data.models.account.AccountProfileEditField

internal object NoOpItemHandlerA : (AccountProfileEditField) -> Unit {
    override fun invoke(it: AccountProfileEditField) {
        handle(it)
    }

    private fun handle(it: AccountProfileEditField) {
        // no-op
    }
}
