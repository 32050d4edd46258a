/*
 * Holds composable lambdas as fields of one object, so each lambda is created once and every use
 * gets the same instance. Most build account rows or sections from defaultAccountInfo; one draws a
 * tooltip icon tinted with the theme's secondary color, and one draws nothing.
 */
package accountprofile

import accountinfo.AccountInfoUiState
import profile.AccountProfileState
import androidx.compose.runtime.Composable
import app.ui.icons.ToolTipIcon
import androidx.compose.material.MaterialTheme

/** Single instances of the composable lambdas used by the account profile screen. */
internal object AccountProfileScreenSingletons {

    val TrackingListContent: @Composable () -> Unit = {
        ToolTipIcon(
            tint = MaterialTheme.colors.secondary
        )
    }

    val SectionDivider: @Composable () -> Unit = { }
    val Phone: @Composable () -> Unit = {
        accountprofile.AccountProfileInfo(
            accountInfoState = AccountProfileState(
                accountInfo = defaultAccountInfo,
            )
        )
    }

    /**
     * The third line joins city, state and zip: city Springfield, state IL and zip 62701 give
     * "Springfield, IL 62701".
     */
    val Address: @Composable () -> Unit = {
        accountprofile.AccountProfileRow(
            label = "Address",
            value = defaultAccountInfo.address1,
            secondary = defaultAccountInfo.address2,
            tertiary = defaultAccountInfo.city.plus(
                ", ${defaultAccountInfo.state} ${defaultAccountInfo.zip}"
            ),
        )
    }


    val Progress: @Composable () -> Unit =  { AddressInfoSupportContent() }

    val Email: @Composable () -> Unit = {
        accountprofile.EditableAccountProfileRow(
            label = "Email",
            value = defaultAccountInfo.emailAddress,
        )
    }

    /**
     * Shows the email editor with fadeOut already set to true.
     */
    val Toggle: @Composable () -> Unit = {
        EmailEdit(uiState = AccountInfoUiState(
            fadeOut = true
        ))
    }

}
