package ui.auth.registration

import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.signup.AddressStepValues
import app.signup.ButtonState
import app.signup.ContactStepValues
import app.ui.snackbar.Snackbar
import app.util.getEmpty
import com.zalrolin.android.R
import forms.InputState

object RegistrationScreenComposables {

    /**
     * The content description comes from string resources, so it follows the device locale.
     */
    val snackbarContent: @Composable (SnackbarData) -> Unit = { snackbarData ->
        Snackbar(snackbarData, stringResource(R.string.reg_error_content_description))
    }

    /**
     * Every snackbar shown through this host is drawn with snackbarContent.
     */
    val snackbarHostContent: @Composable (SnackbarHostState) -> Unit = {
        SnackbarHost(it, snackbar = snackbarContent)
    }

    /**
     * All inputs are empty. Back is disabled and Next is enabled without progress. onClickBack and
     * onClickNext are omitted, so RegistrationContent's own defaults apply.
     */
    val contactStepPreview: @Composable () -> Unit = {
        RegistrationContent(
            stepValues = ContactStepValues(
                inputEmail = InputState(String.getEmpty()),
                inputConfirmEmail = InputState(String.getEmpty()),
                inputPassword = InputState(String.getEmpty()),
                inputConfirmPassword = InputState(String.getEmpty())
            ),
            backButtonState = ButtonState(textId = R.string.action_back, enabled = false),
            nextButtonState = ButtonState(textId = R.string.registration_next_button, enabled = true, showProgress = false),
            showTerms = true,
            toggleMarketing = {},
            toggleTerms = {}
        )
    }

    /**
     * Back is enabled with showProgress on while Next has it off, so both button states appear
     * together. The click handlers are no-ops.
     */
    val addressStepPreview: @Composable () -> Unit = {
        RegistrationContent(
            stepValues = AddressStepValues(
                inputCountry = InputState(String.getEmpty()),
                inputRegion = InputState(String.getEmpty()),
                inputAddressOne = InputState(String.getEmpty()),
                inputCity = InputState(String.getEmpty()),
                inputZip = InputState(String.getEmpty())
            ),
            backButtonState = ButtonState(textId = R.string.action_back, enabled = true, showProgress = true),
            nextButtonState = ButtonState(textId = R.string.registration_next_button, enabled = true, showProgress = false),
            showTerms = true,
            toggleMarketing = {},
            toggleTerms = {},
            onClickBack = {},
            onClickNext = {}
        )
    }
}
