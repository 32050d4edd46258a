/*
 * Builds two Compose modal screens for the multi-factor login step: one where the user enters a
 * verification code and submits it, and one that explains the step and offers a support action.
 * Neither screen holds its own state: the code field, the submit button's enabled and loading
 * flags, and the alert dialog's contents all come in through LoginUIState and AlertDialogState,
 * and button presses go out as callbacks. Each screen splits its modal body into a weighted upper
 * column of text and a bottom column of buttons padded above the soft keyboard.
 */
package ui.mfa

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.login.LoginUIState
import app.state.AlertDialogState
import jalranix.ModalJalraNix
import app.ui.buttons.cdiButton
import app.ui.buttons.cdiTextButton
import app.ui.common.CdiAlertDialog
import app.ui.common.drawToolTip
import app.ui.forms.defaultValueMerge
import app.ui.forms.textField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.res.stringResource
import app.ui.common.CheckBoxTextRow
import com.zalrolin.android.R

/**
 * Draws the code entry screen from the given state. The caller owns the flow: it fills
 * state.mfaCode through the text field, decides when the submit button is enabled or loading, and
 * shows alerts by setting alertState.isVisible.
 */
@Composable
fun MultiFactorAuthenticationContent(
    modifier: Modifier = Modifier,
    state: LoginUIState = LoginUIState(),
    alertState: AlertDialogState = AlertDialogState(),
    onMfaButtonClick: () -> Unit = {},
    onDismiss: () -> Unit = {},
    onAlertButtonClick: (AlertDialogState.Companion.DialogButton, String) -> Unit = { _, _ -> },
    onTooltipClick: () -> Unit = {}
) {
    // Swallow the system back press while this screen is shown
    BackHandler {}

    // The dialog is drawn on top of the modal only while isVisible is true; onAlertButtonClick
    // receives the pressed button and a String from the dialog.
    if (alertState.isVisible) {
        CdiAlertDialog(
            state = alertState,
            onAction = onAlertButtonClick
        )
    }

    // The positional arguments follow the same order as the named call in
    // MultiFactorAuthenticationToolTip: modifier, visibility state, color, title, showHeader,
    // boldTitle and the close callback, which here is onDismiss.
    ModalJalraNix(modifier, MutableTransitionState(true), Color.Transparent, stringResource(R.string.multifactor_authentication), true, true, onDismiss) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 4.dp)
        ) {
            // weight(1f) gives this column the height left over after the bottom column, so the
            // buttons are pushed to the bottom of the parent column.
            Column(modifier = Modifier.fillMaxWidth().weight(1f)) {
                Spacer(modifier = Modifier.height(24.dp))
                Text(
                    text = stringResource(R.string.mfa_title),
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.typography.titleLarge,
                    modifier = Modifier.fillMaxWidth()
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = stringResource(R.string.mfa_subtitle),
                    textAlign = TextAlign.Start,
                    style = LocalTextStyle.current,
                    modifier = Modifier.fillMaxWidth()
                )
                Spacer(modifier = Modifier.height(16.dp))
                // The typed value is held in state.mfaCode, so it survives in LoginUIState rather
                // than in this composable. KeyboardType.Number only picks the soft keyboard layout
                // and does not stop other characters being entered.
                textField(
                    label = stringResource(R.string.mfa_verification_code),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    inputState = state.mfaCode,
                    valueMerge = defaultValueMerge,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
                )
                Spacer(modifier = Modifier.height(8.dp))
                // checked is passed as a constant true, so this row's checked value does not come
                // from LoginUIState.
                CheckBoxTextRow(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.mfa_receive_code),
                    linkText = stringResource(R.string.mfa_resend_code),
                    textStyle = MaterialTheme.typography.bodyLarge.copy(
                        color = MaterialTheme.colorScheme.onBackground,
                        textAlign = TextAlign.Start
                    ),
                    checked = true
                )
            }
            // imePadding lifts the button column above the soft keyboard while the code field has
            // focus.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .imePadding()
                    .padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Both the enabled flag and the progress look come from mfaLoginButtonState.
                // onMfaButtonClick takes no arguments, so the caller must read the entered code
                // from state.mfaCode.
                cdiButton(
                    text = stringResource(R.string.mfa_button_text),
                    modifier = Modifier.fillMaxWidth(),
                    onClick = onMfaButtonClick,
                    enabled = state.mfaLoginButtonState.enable,
                    isProgressButton = state.mfaLoginButtonState.loading
                )
                Spacer(modifier = Modifier.height(16.dp))
                // The tooltip trigger only reports the tap through onTooltipClick; what is shown
                // in response is up to the caller.
                drawToolTip(
                    text = stringResource(id = R.string.mfa_tooltip),
                    onClick = { onTooltipClick() }
                ) {
                    // A null contentDescription gives accessibility services no label for the icon
                    // itself; the tooltip text is passed separately to drawToolTip.
                    Icon(imageVector = Icons.Outlined.Info, contentDescription = null)
                }
            }
        }
    }
}

/**
 * Draws the explanation screen for the multi-factor step. It takes no login state, and nothing in
 * this code links it to MultiFactorAuthenticationContent, so the caller decides when to show it.
 */
@Composable
fun MultiFactorAuthenticationToolTip(
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit = {},
    onSupportClick: () -> Unit = {}
) {
    // Uses the same modal settings and title as the code entry screen. The header close action and
    // the bottom button both call onDismiss.
    ModalJalraNix(
        modifier = modifier,
        visible = MutableTransitionState(true),
        color = Color.Transparent,
        title = stringResource(R.string.multifactor_authentication),
        showHeader = true,
        boldTitle = true,
        onClose = onDismiss
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 4.dp)
        ) {
            Column(modifier = Modifier.fillMaxWidth().weight(1f)) {
                Spacer(modifier = Modifier.height(24.dp))
                Text(
                    text = stringResource(R.string.mfa_tooltip_title),
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.typography.titleLarge,
                    modifier = Modifier.fillMaxWidth()
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = stringResource(R.string.mfa_tooltip_subtitle),
                    style = LocalTextStyle.current,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp)
                )
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .imePadding()
                    .padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The underlined text button is the only path to onSupportClick.
                cdiTextButton(
                    text = stringResource(R.string.mfa_tooltip_support_button),
                    onClick = onSupportClick,
                    isUnderlined = true
                )
                Spacer(modifier = Modifier.height(16.dp))
                // This button does not continue the login; it only closes the explanation through
                // onDismiss.
                cdiButton(
                    text = stringResource(R.string.mfa_tooltip_button_text),
                    modifier = Modifier
                        .fillMaxWidth(),
                    onClick = onDismiss,
                )
            }
        }
    }
}
