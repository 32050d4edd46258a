package accountprofile

import accountinfo.AccountInfoUiState
import androidx.compose.runtime.Composable
import app.ui.icons.ToolTipIcon
import androidx.compose.material.MaterialTheme

/** Single instances of the composable lambdas used by the account profile screen. */
internal object AccountProfileScreenSingletons {

    /**
     * These are object properties, so each lambda is created once and the same instance is reused
     * on every recomposition.
     */
    val TrackingListContent: @Composable () -> Unit = {
        ToolTipIcon(
            color = MaterialTheme.colors.secondary
        )
    }

    val SectionDivider: @Composable () -> Unit = { }
    /**
     * Built from the fixed defaultAccountInfo, not from live account state.
     */
    val Phone: @Composable () -> Unit = {
        accountprofile.AccountProfileInfo(
            accountInfoUiState = AccountInfoUiState(
                defaultAccountInfo,
            )
        )
    }

    /**
     * The third row joins the city, state and zip code as "city, state zip".
     */
    val Address: @Composable () -> Unit = {
        accountprofile.AccountProfileRow(
            label = "Address",
            firstRow = defaultAccountInfo.addressLine1,
            secondRow = defaultAccountInfo.addressLine2,
            thirdRow = defaultAccountInfo.city.plus(
                ", ${defaultAccountInfo.state} ${defaultAccountInfo.zipCode}"
            ),
        )
    }


    val Progress: @Composable () -> Unit =  { AddressInfoSupportContent() }

    val Email: @Composable () -> Unit = {
        accountprofile.EditableAccountProfileRow(
            label = "Email",
            address = defaultAccountInfo.email,
        )
    }

    /**
     * Always renders the editor with fadeOut set to true.
     */
    val Toggle: @Composable () -> Unit = {
        EmailEdit(uiState = AccountInfoUiState(
            fadeOut = true
        ))
    }

}
