/*
 * Builds the sign-in screen in Compose. A public entry point wires a LoginViewModel's state and
 * handlers into a stateless private LoginScreen, which picks one body (location refusal, MFA, MFA
 * tooltip or the form) and hosts the dialogs and the snackbar. The public entry also wraps
 * everything in a modal bottom sheet that shows the locked-account notice while the view model's
 * showLockedAccount flag is true. Every way of hiding that sheet clears the flag again through
 * setLockedAccountVisible(false). Checkbox changes and the sign-in click go back to the view
 * model, while navigation-style actions go to the LoginActions bundle.
 */
package app.ui.login

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarResult
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zalrolin.android.R
import com.zalrolin.android.features.BiometricsProvider
import com.zalrolin.android.features.LocationProvider
import kotlinx.coroutines.launch
import app.ui.buttons.AppSurface as CdiSurface
import app.ui.buttons.cdiButton
import app.ui.buttons.cdiOutlinedButton
import app.ui.buttons.cdiOutlinedButtonColors
import app.ui.buttons.cdiTextButton
import app.login.LoginActions
import app.login.LoginUIState
import app.login.LocationProhibitedState
import app.signup.ButtonState
import app.state.AlertDialogState
import app.state.ToggleState
import app.ui.common.drawCheckBoxMessageRow
import app.ui.forms.CdiPasswordField
import com.zalrolin.android.ui.auth.login.LoginViewModel
import forms.InputState
import app.state.SnackbarState
import app.ui.common.CdiAlertDialog
import app.ui.common.CdiBottomSheet
import app.ui.common.CheckBoxTextRow
import app.ui.common.FullScreen
import app.ui.common.InsetScreen
import app.ui.common.ShowSnackbar
import app.ui.forms.textFieldWithError
import app.util.openContact
import ui.mfa.MultiFactorAuthenticationContent
import ui.mfa.MultiFactorAuthenticationToolTip
import com.zalrolin.android.data.enums.ContactMethod
import com.zalrolin.android.data.enums.ContactOrigin

/**
 * Sheet body for a locked account: a centered title and message, then three full-width actions. It
 * holds no state of its own, and every action is a caller-supplied callback. In this file the
 * caller also dismisses the sheet inside each one.
 */
@Composable
private fun LockedAccountContent(
    onResetPassword: () -> Unit = {},
    onChatNow: () -> Unit = {},
    onOk: () -> Unit = {}
) {
    val surface: Color = MaterialTheme.colors.surface
    CdiSurface(
        color = surface,
    ) {
        Column(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 32.dp, vertical = 20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Title and explanation of the lock
            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(id = R.string.security_alert),
                    modifier = Modifier.fillMaxWidth(),
                    style = MaterialTheme.typography.body1.copy(
                        color = MaterialTheme.colors.primary,
                        textAlign = TextAlign.Center
                    )
                )
                // The inner column has no spacing of its own, so this 8dp spacer is the only gap
                // between title and message. The outer 12dp spacedBy separates this text block
                // from the action block.
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = stringResource(id = R.string.login_error_locked_out),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.body1.copy(fontWeight = FontWeight.Medium)
                )
            }
            // Actions offered to the locked user
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Both outlined actions are tinted with the theme's primary color. The closing OK
                // action below is a plain text button, so it draws less emphasis than the two ways
                // out of the lock.
                cdiOutlinedButton(
                    text = stringResource(id = R.string.locked_reset_password),
                    modifier = Modifier.fillMaxWidth(),
                    onClick = onResetPassword,
                    colors = ButtonDefaults.cdiOutlinedButtonColors(MaterialTheme.colors.primary)
                )
                cdiOutlinedButton(
                    text = stringResource(id = R.string.locked_chat_now),
                    modifier = Modifier.fillMaxWidth(),
                    onClick = onChatNow,
                    colors = ButtonDefaults.cdiOutlinedButtonColors(MaterialTheme.colors.primary),
                )
                cdiTextButton(
                    text = stringResource(id = R.string.ok_action),
                    modifier = Modifier.fillMaxWidth(),
                    onClick = onOk,
                )
            }
        }
    }
}

/**
 * Footer with two evenly spaced links. For each link the same string is passed as both the label
 * and the clickable text.
 */
@Composable
private fun LoginBottomRow(
    onPrivacyPolicyClicked: () -> Unit = {},
    onWagerResponsiblyClicked: () -> Unit = {},
) {
    Row(
        Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
    ) {
        CheckBoxTextRow(
            label = stringResource(R.string.nav_item_privacy_policy),
            clickableText = stringResource(R.string.nav_item_privacy_policy),
            onClicked = onPrivacyPolicyClicked
        )
        CheckBoxTextRow(
            label = stringResource(R.string.nav_item_wager_responsibly),
            clickableText = stringResource(R.string.nav_item_wager_responsibly),
            onClicked = onWagerResponsiblyClicked
        )
    }

}

/**
 * The primary button is always drawn, and its text, enabled flag and loading indicator all come
 * from its ButtonState. Button texts are string resource ids, resolved and uppercased at render
 * time, so the state object never holds display strings.
 */
@Composable
private fun LoginButtonColumn(
    primary: ButtonState,
    secondary: ButtonState,
    onPrimaryClick: () -> Unit = {},
    onSecondaryClick: () -> Unit = {}
) {
    Column {
        cdiButton(
            text = stringResource(primary.buttonText).uppercase(),
            modifier = Modifier.fillMaxWidth(),
            onClick = onPrimaryClick,
            enable = primary.enable,
            isLoading = primary.loading,
        )

        // The 16dp spacer sits inside the visibility check, so a hidden secondary button leaves no
        // empty gap under the primary one.
        if (secondary.isVisible) {
            Spacer(modifier = Modifier.height(16.dp))
            cdiOutlinedButton(
                text = stringResource(secondary.buttonText).uppercase(),
                modifier = Modifier.fillMaxWidth(),
                onClick = onSecondaryClick,
                enable = secondary.enable,
                colors = ButtonDefaults.cdiOutlinedButtonColors(MaterialTheme.colors.primary),
            )
        }
    }
}

/**
 * Renders up to three checkbox rows whose checked values come only from the parameters. A tap is
 * reported through the callback, and the row shows the new value only after the caller passes back
 * updated state. The remember-username and terms rows are always present. The biometric row
 * appears only when alternateState.isVisible, and it can be shown but disabled through isEnabled.
 */
@Composable
private fun LoginCheckboxColumn(
    isRememberChecked: Boolean,
    isTermsChecked: Boolean,
    alternateState: ToggleState,
    onRememberChanged: (Boolean) -> Unit = {},
    onBiometricChanged: (Boolean) -> Unit = {},
    onTermsChanged: (Boolean) -> Unit = {},
    onTermsClick: () -> Unit = {}
) {
    Column(
        modifier = Modifier.padding(horizontal = 4.dp),
        verticalArrangement = Arrangement.Top
    ) {
        drawCheckBoxMessageRow(
            checked = isRememberChecked,
            color = MaterialTheme.colors.primary,
            content = { Text(text = stringResource(R.string.remember_username_persisted)) },
            onCheckedChange = onRememberChanged
        )

        if (alternateState.isVisible) {
            drawCheckBoxMessageRow(
                checked = alternateState.isChecked,
                enabled = alternateState.isEnabled,
                color = MaterialTheme.colors.primary,
                content = { Text(text = stringResource(R.string.login_remember_biometrics)) },
                onCheckedChange = onBiometricChanged
            )
        }

        // The terms row's label is the agree_terms text with the terms_conditions text inserted.
        // Only that inserted part is clickable and opens onTermsClick. Ticking the box itself goes
        // to onTermsChanged.
        drawCheckBoxMessageRow(
            checked = isTermsChecked,
            color = MaterialTheme.colors.primary,
            content = {
                CheckBoxTextRow(
                    label = stringResource(R.string.agree_terms,
                        stringResource(R.string.terms_conditions)),
                    clickableText = stringResource(R.string.terms_conditions),
                    showCheckBox = true,
                    onClicked = onTermsClick
                )
            },
            onCheckedChange = onTermsChanged
        )
    }
}

/**
 * Public entry point that connects the view model, the location and biometrics providers, and the
 * navigation actions to the stateless screen. Sign-in and location-dialog answers are the only
 * calls that receive the providers. MFA dialog answers are passed straight through to the caller's
 * handler.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun LoginScreen(
    viewModel: LoginViewModel,
    locationProvider: LocationProvider,
    biometricsProvider: BiometricsProvider,
    actions: LoginActions = LoginActions.getDefault(),
    onMfaAlertDialogAction: (AlertDialogState.Companion.DialogButton, String) -> Unit
) {
    val focusManager = LocalFocusManager.current
    val context = LocalContext.current

    // confirmValueChange is consulted when the sheet's target value changes. A move to Hidden
    // first clears the view model's locked flag, so the flag-keyed effect below does not show the
    // sheet again. Both branches return true, so no change is ever refused.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = {
            if (it != ModalBottomSheetValue.Hidden) true else {
                viewModel.setLockedAccountVisible(false)
                true
            }
        }
    )

    val scope = rememberCoroutineScope()

    // hide() suspends for the animation, so it is launched in the composition's scope. The flag is
    // cleared at once, without waiting for the animation. Clearing it restarts the effect below,
    // whose else branch also calls hide(), so the sheet ends hidden either way.
    val dismiss: () -> Unit = {
        scope.launch {
            sheetState.hide()
        }
        viewModel.setLockedAccountVisible(false)
    }

    // Locked-account sheet follows the UI state flag
    LaunchedEffect(viewModel.loginUiState.showLockedAccount) {
        // The effect is keyed on the flag, so each flip cancels the running show or hide and
        // starts the opposite one. If the flag goes true then false quickly, the sheet ends
        // hidden.
        if (viewModel.loginUiState.showLockedAccount) {
            sheetState.show()
        } else {
            sheetState.hide()
        }
    }

    // The sheet's content is the locked-account notice, and the body is the full login screen.
    // Reset password and chat close the sheet after their action. OK closes it first and then
    // calls onAccountLocked. On sign-in, focus is cleared after the view model call so the
    // keyboard closes. Location dialog answers reach onDialogAction with value and button swapped
    // into its own order, plus the location provider.
    CdiBottomSheet(
        visible = false, onDismiss = dismiss,
        sheetState = sheetState,
        content = {
            LockedAccountContent(
                onResetPassword = {
                    actions.onResetPasswordClicked()
                    dismiss()
                },
                onChatNow = {
                    context.openContact(ContactMethod.Chat, ContactOrigin.AccountLocked)
                    dismiss()
                },
                onOk = {
                    dismiss()
                    actions.onAccountLocked()
                }
            )
        },
        bodyContent = {
            LoginScreen(
                loginUiState = viewModel.loginUiState,
                dialogState = viewModel.dialogState,
                errorDialogState = viewModel.errorDialogState,
                snackBarState = viewModel.snackBarState,
                locationErrorState = viewModel.locationErrorState,
                onRememberChanged = { viewModel.onRememberUsernameCheckedChange(it) },
                onBiometricChanged = { viewModel.onBiometricLoginCheckedChange(it) },
                onSnackbarResult = { viewModel.onSnackbarDismissed(it) },
                actions = actions,
                onTermsChanged = { viewModel.onConfirmationCheckedChange(it) },
                onLoginClick = {
                    viewModel.onSignInButtonClicked(locationProvider, biometricsProvider)
                    focusManager.clearFocus()
                },
                onLocationDialogAction = { button, value ->
                    viewModel.onDialogAction(value, button, locationProvider)
                },
                onMfaAlertDialogAction = onMfaAlertDialogAction
            )
        }
    )
}

/**
 * Stateless screen that draws only from the state objects it receives. Every parameter has a
 * default, so it can be composed with no arguments, which shows the empty form. Body selection is
 * a strict if/else chain, so exactly one body is on screen at a time.
 */
@Composable
private fun LoginScreen(
    loginUiState: LoginUIState = LoginUIState(),
    dialogState: AlertDialogState = AlertDialogState(),
    errorDialogState: AlertDialogState = AlertDialogState(),
    snackBarState: SnackbarState = SnackbarState(),
    locationErrorState: LocationProhibitedState = LocationProhibitedState(),
    actions: LoginActions = LoginActions.getDefault(),
    onRememberChanged: (Boolean) -> Unit = { },
    onBiometricChanged: (Boolean) -> Unit = { },
    onTermsChanged: (Boolean) -> Unit = { },
    onLoginClick: () -> Unit = { },
    onLocationDialogAction: (AlertDialogState.Companion.DialogButton, String) -> Unit = { _, _ -> },
    onSnackbarResult: (SnackbarResult) -> Unit = { },
    onMfaAlertDialogAction: (AlertDialogState.Companion.DialogButton, String) -> Unit = { _, _ -> }
) {
    val scaffoldState = rememberScaffoldState()

    // Placing the LaunchedEffect inside the check runs onLoginSuccess once, when loginSuccess
    // becomes true. If the flag drops to false and later returns to true, the effect leaves and
    // re-enters composition, so onLoginSuccess runs again.
    if (loginUiState.loginSuccess) {
        LaunchedEffect(Unit) {
            actions.onLoginSuccess()
        }
    }

    // The snackbar is composed only while the state says it is visible. Its SnackbarResult, such
    // as a dismissal or an action tap, is reported through onSnackbarResult.
    if (snackBarState.isVisible) {
        ShowSnackbar(scaffoldState.snackbarHostState, snackBarState, onSnackbarResult)
    }

    FullScreen {
        // The scaffold's snackbar host is drawn by LoginMessageSlot from the same snackBarState,
        // with the host state the scaffold provides.
        Scaffold(
            scaffoldState = scaffoldState,
            snackbarHost = { hostState ->
                LoginMessageSlot(snackBarState).renderSlot(hostState)
            },
        ) { paddingValues ->
            if (dialogState.isVisible) {
                // This dialog is drawn inside the scaffold above whichever body is chosen below.
                // Its button presses go to onLocationDialogAction together with the dialog's
                // string value.
                CdiAlertDialog(
                    state = dialogState,
                    onAction = onLocationDialogAction
                )
            }

            // A sign-in refused for the device's location, the sign-in's MFA answer (showMFAScreen)
            // and its tooltip take the place of the form, in that order.
            if (locationErrorState.isVisible) {
                LocationProhibitedContent(
                    modifier = Modifier.padding(paddingValues),
                    state = locationErrorState,
                    onDismiss = actions.onLocationProhibitedClosed
                )
            } else if (loginUiState.showMFAScreen) {
                // The MFA body receives the same errorDialogState that the form gets as
                // alertState. Only one of the two is composed at a time, so that dialog is never
                // drawn twice. The MFA content also receives the whole loginUiState, not
                // individual fields.
                MultiFactorAuthenticationContent(
                    modifier = Modifier.padding(paddingValues),
                    state = loginUiState,
                    alertState = errorDialogState,
                    onMfaButtonClick = actions.onMFALoginClicked,
                    onDismiss = actions.onMFATitleBarAction,
                    onAlertButtonClick = onMfaAlertDialogAction,
                    onTooltipClick = actions.onMFAToolTipClicked
                )
            } else if (loginUiState.showMFAToolTipScreen) {
                // The tooltip body shares its close action, onMFATitleBarAction, with the MFA
                // screen. Its support action is the chat-with-support callback.
                MultiFactorAuthenticationToolTip(
                    modifier = Modifier.padding(paddingValues),
                    onDismiss = actions.onMFATitleBarAction,
                    onSupportClick = actions.onChatWithSupportClicked
                )
            } else LoginScreenContent(
                modifier = Modifier.padding(paddingValues),
                loginUiState = loginUiState,
                alertState = errorDialogState,
                actions = actions,
                onRememberChanged = onRememberChanged,
                onBiometricChanged = onBiometricChanged,
                onTermsChanged = onTermsChanged,
                onLoginClick = onLoginClick,
                onMfaAlertDialogAction = onMfaAlertDialogAction
            )
        }
    }

}

/**
 * Lays out the sign-in form top to bottom: fields, reset link, checkboxes, buttons, then footer
 * links. The form sits inside a scrolling column, so content taller than the viewport can still be
 * reached. The padding is applied after verticalScroll, so the 16dp margin scrolls together with
 * the content.
 */
@Composable
private fun LoginScreenContent(
    modifier: Modifier = Modifier,
    loginUiState: LoginUIState = LoginUIState(),
    alertState: AlertDialogState = AlertDialogState(),
    actions: LoginActions = LoginActions.getDefault(),
    onRememberChanged: (Boolean) -> Unit = {},
    onBiometricChanged: (Boolean) -> Unit = {},
    onTermsChanged: (Boolean) -> Unit = {},
    onLoginClick: () -> Unit = {},
    onMfaAlertDialogAction: (AlertDialogState.Companion.DialogButton, String) -> Unit,
) {
    val scrollState = rememberScrollState()

    // The error dialog is composed outside InsetScreen, at the level of the form. Its answers go
    // to onMfaAlertDialogAction, the same handler the MFA body uses for this dialog state.
    if (alertState.isVisible) {
        CdiAlertDialog(
            state = alertState,
            onAction = onMfaAlertDialogAction
        )
    }

    InsetScreen {
        CdiSurface(
            modifier = modifier
        ) {
            Column(
                modifier = Modifier
                    .verticalScroll(scrollState)
                    .padding(16.dp)
            ) {
                // Both fields are read-only while a sign-in runs.
                LoginTextFieldColumn(
                    usernameState = loginUiState.username,
                    passwordState = loginUiState.password,
                    isUsernameReadOnly = loginUiState.isUsernameReadOnly,
                    isPasswordReadOnly = loginUiState.isPasswordReadOnly,
                )
                // The reset link calls the same onResetPasswordClicked action as the
                // locked-account sheet's reset button.
                ResetPasswordMessage(onResetClick = actions.onResetPasswordClicked)
                LoginCheckboxColumn(
                    isRememberChecked = loginUiState.rememberUsernameChecked,
                    isTermsChecked = loginUiState.termsConditionsChecked,
                    alternateState = loginUiState.biometricToggleState,
                    onRememberChanged = onRememberChanged,
                    onBiometricChanged = onBiometricChanged,
                    onTermsChanged = onTermsChanged,
                    onTermsClick = actions.onTermsConditionsClicked
                )
                // Sign-in uses the screen's onLoginClick, which in the public wrapper calls the
                // view model with both providers. The secondary button is always wired to
                // create-account, but it appears only if its ButtonState marks it visible.
                LoginButtonColumn(
                    primary = loginUiState.signInButtonState,
                    secondary = loginUiState.createAccountButtonState,
                    onPrimaryClick = onLoginClick,
                    onSecondaryClick = actions.onCreateAccountClicked
                )
                LoginBottomRow(
                    onPrivacyPolicyClicked = actions.onPrivacyPolicyClicked,
                    onWagerResponsiblyClicked = actions.onWagerResponsiblyClicked
                )
            }
        }
    }
}

/**
 * Username and password fields, each driven by an InputState owned by the caller. Username uses
 * ImeAction.Next with no custom handler, so the keyboard's next key moves focus on to the password
 * field. Done on the password field clears focus, which closes the keyboard. The username error
 * slot is empty, so no error text is drawn under it.
 */
@Composable
private fun LoginTextFieldColumn(
    usernameState: InputState,
    passwordState: InputState,
    isUsernameReadOnly: Boolean,
    isPasswordReadOnly: Boolean,
) {
    val focusManager = LocalFocusManager.current

    Column {
        textFieldWithError(
            label = stringResource(R.string.login_input_label_username),
            modifier = Modifier.fillMaxWidth(),
            inputState = usernameState,
            readOnly = isUsernameReadOnly,
            textColor = MaterialTheme.colors.onSurface,
            keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Next),
            errorContent = {},
        )

        CdiPasswordField(
            label = stringResource(R.string.login_input_label_password),
            modifier = Modifier.fillMaxWidth(),
            readOnly = isPasswordReadOnly,
            textColor = MaterialTheme.colors.onSurface,
            keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
            state = passwordState,
        )
    }
}

/**
 * Builds the forgot-password line from the forgot_password_new text, with the reset_here text
 * inserted as its clickable part. Clicking that part calls onResetClick.
 */
@Composable
private fun ResetPasswordMessage(modifier: Modifier = Modifier, onResetClick: () -> Unit = {}) {
    CheckBoxTextRow(
        modifier = modifier,
        label = stringResource(R.string.forgot_password_new,
            stringResource(R.string.forgot_password_reset_here)),
        clickableText = stringResource(R.string.forgot_password_reset_here),
        showCheckBox = true,
        onClicked = onResetClick
    )
}
