/*
 * Lays out the login sheet as one vertically scrolling column of header, logo, credential fields,
 * checkboxes, buttons, an optional reset prompt and footer links, with fixed spacers between them.
 * Displayed values come from uiState. Checkbox toggles and sign-in go to separately injected
 * lambdas, and the other clicks go to the LoginActions callbacks. The scroll position lives in the
 * caller-supplied ScrollState rather than in this block.
 */
package app.ui.login

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp
import app.login.LoginActions
import app.login.LoginUIState
import app.ui.common.BrandLogo
import app.ui.common.ModalHeaderBar

class LoginContentBlock(
    private val scrollState: ScrollState,
    private val actions: LoginActions,
    private val uiState: LoginUIState,
    private val onRememberUsernameChecked: (Boolean) -> Unit,
    private val onTermsChecked: (Boolean) -> Unit,
    private val onBiometricChecked: (Boolean) -> Unit,
    private val onSignInClicked: () -> Unit,
) : @Composable () -> Unit {
    /**
     * Both LocalContentColor reads take the color provided by the enclosing surface, so the close
     * button and the tinted logo follow that color.
     */
    @Composable
    override fun invoke() {
        // Main Column
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Vertical gaps in dp run 20 at the top, 35 after the header, 30 after the logo, 20
            // after the fields, 20 after the checkboxes, then 30 before and 20 after the footer.
            // That is 175 dp of spacing, or 195 when the reset message adds its own 20.
            Spacer(modifier = Modifier.height(20.dp))

            // Header Bar
            ModalHeaderBar(
                modifier = Modifier.align(Alignment.End),
                style = ModalHeaderStyle.Default,
                contentColor = LocalContentColor.current,
                onCloseClick = actions.onLoginClosed
            )
            // The column aligns children to Start, so the header (End) and the logo
            // (CenterHorizontally) each override alignment through ColumnScope's align modifier.
            Spacer(modifier = Modifier.height(35.dp))

            // Brand Logo
            BrandLogo(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .size(45.dp),
                colorFilter = ColorFilter.tint(LocalContentColor.current)
            )
            // Field values and read-only flags are passed straight from uiState; this block holds
            // no copy of what is typed.
            Spacer(modifier = Modifier.height(30.dp))

            // Username and Password Text Fields
            showLoginTextFieldColumn(
                usernameValue = uiState.username,
                passwordValue = uiState.password,
                usernameFlag = uiState.isUsernameReadOnly,
                passwordFlag = uiState.isPasswordReadOnly
            )
            // Toggle changes go to the injected lambdas rather than to actions, so the owner
            // decides how each checkbox updates state; only the terms link uses actions.
            Spacer(modifier = Modifier.height(20.dp))

            // Checkboxes
            showLoginCheckboxColumn(
                isRememberUsername = uiState.isRememberUsernameChecked,
                isTermsChecked = uiState.isTermsConditionsChecked,
                biometricToggleState = uiState.biometricToggleState,
                onRememberUsernameChecked = onRememberUsernameChecked,
                onTermsChecked = onTermsChecked,
                onBiometricChecked = onBiometricChecked,
                onTermsConditionsClicked = actions.onTermsConditionsClicked
            )
            // Sign-in likewise goes through the injected onSignInClicked, while create-account
            // uses actions.
            Spacer(Modifier.height(20.dp))

            // Sign In and Create Account buttons
            showLoginButtonColumn(
                buttonState = uiState.signInButtonState,
                createAccountButtonState = uiState.createAccountButtonState,
                onSignInClicked = onSignInClicked,
                onCreateAccountClicked = actions.onCreateAccountClicked
            )

            // Reset Password Message
            if (uiState.isResetPasswordVisible) {
                // The spacer sits inside the condition, so hiding the message removes its gap as
                // well and leaves no empty 20 dp.
                Spacer(modifier = Modifier.height(20.dp))
                // The message is centered individually because the column itself aligns to Start.
                showResetPasswordMessage(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    onResetPasswordClicked = actions.onResetPasswordClicked
                )
            }
            Spacer(modifier = Modifier.height(30.dp))

            // Bottom links row
            showLoginBottomRow(
                onPrivacyPolicyClicked = actions.onPrivacyPolicyClicked,
                onWagerResponsiblyClicked = actions.onWagerResponsiblyClicked
            )
            // The trailing spacer keeps the footer off the bottom edge when the content is
            // scrolled to its end.
            Spacer(modifier = Modifier.height(20.dp))
        }
    }
}
