/*
 * Adapts the view model's tooltip-click handler into a plain no-argument function object.
 */
package accountprofile

import com.zalrolin.android.features.account.AccountProfileViewModel

internal class ToolTipClickRef(
    private val receiver: AccountProfileViewModel,
) : () -> Unit {
    override fun invoke() = receiver.onToolTipClick()
}
