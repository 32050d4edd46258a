/*
 * Ready-made composable lambdas for the login screen: label texts, two preset login sheet states,
 * and a bottom bar that wraps the locked-account content. They are values rather than functions,
 * so they can be passed directly as slot content.
 */
package app.ui.login

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.login.LoginUIState
import app.signup.ButtonState
import app.state.ToggleState
import app.ui.buttons.AppSurface as CdiSurface
import com.zalrolin.android.R

/**
 * Empty slot content that draws nothing when used as a header bar.
 */
val modalHeaderBarLambda: @Composable RowScope.() -> Unit = {}

/**
 * Full-width text with 12 dp of padding on every side, coloured for display on a surface.
 */
val additionalTextLambda = @Composable {
    Text(
        text = stringResource(R.string.login_additional_text),
        modifier = Modifier.fillMaxWidth().padding(
            12.dp
        ),
        color = MaterialTheme.colors.onSurface,
        style = MaterialTheme.typography.body2

    )
}

/**
 * Uses LocalContentColor, so the label follows the content colour of wherever it is placed.
 */
val rememberUsernameLambda = @Composable {
    Text(
        text = stringResource(id = R.string.remember_username_checkbox_label),
        color = LocalContentColor.current,
        style = MaterialTheme.typography.body1.copy(textAlign = TextAlign.Left)
    )
}

val enableBiometricsLambda = @Composable {
    Text(
        text = stringResource(id = R.string.login_enable_biometrics),
        color = LocalContentColor.current,
        style = MaterialTheme.typography.body1.copy(textAlign = TextAlign.Left)
    )
}

/**
 * Preset with the biometric toggle shown, enabled and unchecked, and with both reset password and
 * create account visible.
 */
val createAccountLambda = @Composable {
    showLoginScreenSheets(
        uiState = LoginUIState(
            biometricToggleState = ToggleState(
                visible = true,
                checked = false,
                enabled = true
            ),
            resetPasswordVisible = true,
            createAccountButtonState = ButtonState(
                buttonText = R.string.create_account,
                isVisible = true,
                enable = true
            )
        )
    )
}

/**
 * Same as createAccountLambda except that the biometric toggle is hidden and disabled; the create
 * account button stays visible and enabled.
 */
val createAccountDisabledLambda = @Composable {
    showLoginScreenSheets(
        uiState = LoginUIState(
            biometricToggleState = ToggleState(
                visible = false,
                checked = false,
                enabled = false
            ),
            resetPasswordVisible = true,
            createAccountButtonState = ButtonState(
                buttonText = R.string.create_account,
                isVisible = true,
                enable = true
            )
        )
    )
}

/**
 * Shows the locked-account content; it serves as the surface content of the bottom bar below.
 */
val progressLambda = @Composable {
    showLockedAccountContent()
}

/**
 * Wraps progressLambda in an AppSurface, imported as CdiSurface, filled with the theme's surface
 * colour.
 */
val bottomBarLambda = @Composable {
    CdiSurface(
            color = MaterialTheme.colors.surface,
            content = progressLambda
    )
}
