package profile

import accountprofile.AccountProfileFields
import account.models.MyAccountInfo
import androidx.compose.animation.core.MutableTransitionState
import app.signup.ButtonState
import com.zalrolin.android.R
import com.zalrolin.android.data.models.account.AccountProfileEditField

/**
 * State of the account profile screen: the account shown, the field being edited with its inputs,
 * and the result of the last update.
 */
data class AccountProfileState(
    val isLoading: Boolean = false,
    val accountInfo: MyAccountInfo = MyAccountInfo(),
    val fields: AccountProfileFields = AccountProfileFields(),
    val cancelButtonState: ButtonState = ButtonState(R.string.cancel_button),
    val updateButtonState: ButtonState = ButtonState(R.string.button_update_text),
    val editField: AccountProfileEditField? = null,
    val showTooltip: Boolean = false,
    val confirmationShown: MutableTransitionState<Boolean> = MutableTransitionState(false),
    val resultState: UpdateResultState? = null,
    val resultTitle: String = "",
    val resultDetail: String = "",
    val resultMessage: String = "",
    val isCompleted: Boolean = false,
    val isPasswordEmpty: Boolean = true,
    val isLoggedOut: Boolean = false,
    val showEmailConfirm: Boolean = false
)
