/*
 * Supplies the composable lambdas for the registration screen: an error snackbar, the host that
 * shows it, and previews of RegistrationContent at the contact and address steps.
 * snackbarHostContent takes a SnackbarHostState and renders whatever snackbar it currently holds
 * through snackbarContent. Each preview builds its step values from InputState fields that all
 * start as empty strings and pairs them with fixed Back and Next ButtonState values.
 */
package ui.auth.registration

import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.signup.AddressStepValues
import app.signup.ButtonState
import app.signup.ContactStepValues
import app.ui.common.ErrorSnackbar
import app.util.getEmpty
import com.zalrolin.android.R
import forms.InputState

/**
 * Members are vals on a singleton object, so each lambda instance is created once and the same
 * reference is handed out on every access.
 */
object RegistrationScreenComposables {

    /**
     * The label comes from stringResource, which only works inside composition, so it is looked up
     * each time a snackbar is drawn and follows the current configuration.
     */
    val snackbarContent: @Composable (SnackbarData) -> Unit = { snackbarData ->
        ErrorSnackbar(snackbarData, stringResource(R.string.reg_error_content_description))
    }

    /**
     * The parameter type matches a slot that passes in its own host state, for example a
     * Scaffold's snackbarHost. When the state holds no current snackbar, SnackbarHost draws
     * nothing.
     */
    val snackbarHostContent: @Composable (SnackbarHostState) -> Unit = {
        SnackbarHost(it, snackbar = snackbarContent)
    }

    /**
     * All inputs are empty. Back is disabled and Next is enabled without progress. onBack and
     * onNext are omitted, so RegistrationContent's own defaults apply.
     */
    val contactStepPreview: @Composable () -> Unit = {
        RegistrationContent(
            currentStep = ContactStepValues(
                firstName = InputState(String.getEmpty()),
                lastName = InputState(String.getEmpty()),
                email = InputState(String.getEmpty()),
                offerCode = InputState(String.getEmpty())
            ),
            backButtonState = ButtonState(buttonText = R.string.action_back, enable = false),
            nextButtonState = ButtonState(buttonText = R.string.registration_next_button, enable = true, loading = false),
            onTermsChanged = {}
        )
    }

    /**
     * Back is enabled with loading on while Next has it off, so both button states appear
     * together. The click handlers are no-ops.
     */
    val addressStepPreview: @Composable () -> Unit = {
        RegistrationContent(
            currentStep = AddressStepValues(
                address1 = InputState(String.getEmpty()),
                address2 = InputState(String.getEmpty()),
                zipCode = InputState(String.getEmpty()),
                city = InputState(String.getEmpty()),
                state = InputState(String.getEmpty())
            ),
            backButtonState = ButtonState(buttonText = R.string.action_back, enable = true, loading = true),
            nextButtonState = ButtonState(buttonText = R.string.registration_next_button, enable = true, loading = false),
            onTermsChanged = {},
            onBack = {},
            onNext = {}
        )
    }
}
