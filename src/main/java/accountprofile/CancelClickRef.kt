/*
 * Adapts the view model's cancel-click handler into a plain no-argument function object.
 */
package accountprofile

import com.zalrolin.android.features.account.AccountProfileViewModel

internal class CancelClickRef(
    private val receiver: AccountProfileViewModel,
) : () -> Unit {
    override fun invoke() = receiver.onCancelClick()
}
