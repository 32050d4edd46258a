/*
 * Adapts the view model's back-click handler into a plain no-argument function object.
 */
package accountprofile

import com.zalrolin.android.features.account.AccountProfileViewModel

internal class BackClickRef(
    private val receiver: AccountProfileViewModel,
) : () -> Unit {
    override fun invoke() = receiver.onBackClick()
}
