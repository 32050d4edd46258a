package accountinfo

import account.models.MyAccountInfo

/**
 * The account details shown on the profile screen; fadeOut asks the editor to fade away.
 */
data class AccountInfoUiState(
    val accountInfo: MyAccountInfo = MyAccountInfo(),
    val fadeOut: Boolean = false
)
