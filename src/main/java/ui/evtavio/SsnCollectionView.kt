/*
 * Renders a banner row with the winning amount and a toggle button, and below it an animated form
 * whose input must pass a minimum length of 5 before it can be submitted. The public composable
 * holds no state of its own. Expansion, button text and the loading and enabled flags all come
 * from SSNCollectionViewState. Clicks go out through onBannerClick and onSsnSubmit, so the caller
 * must update that state for anything to change. The private form keeps its own input state and
 * combines the caller's enabled flag with its own length check before it allows a submit.
 */
package ui.evtavio

import affiliate.theme.getDefaultTone
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import app.evtavio.state.SSNCollectionViewState
import app.ui.buttons.cdiButton
import app.ui.buttons.cdiOutlinedButton
import app.ui.buttons.solidButtonColors
import app.ui.forms.ssn5Field
import app.ui.forms.validatedInputIcon
import app.util.getEmpty
import forms.rememberInputState
import forms.validateMinLength
import com.zalrolin.android.R

@Composable
fun renderSsnCollection(
    modifier: Modifier = Modifier,
    state: SSNCollectionViewState = SSNCollectionViewState(),
    onSsnSubmit: (ssn: String) -> Unit = {},
    onBannerClick: () -> Unit = {}
) {
    Column(
        modifier = modifier.padding(
            horizontal = 20.dp,
            vertical = 10.dp
        )
    ) {
        Row {
            // The winning amount is formatted into the banner label resource, and the text is
            // centred vertically against the taller button.
            Text(
                text = stringResource(id = R.string.ssn_banner_label, state.winningAmount),
                modifier = Modifier.align(Alignment.CenterVertically),
                fontWeight = FontWeight.Bold
            )
            // Pushes the banner button to the end of the row
            Spacer(
                modifier = Modifier.weight(1f)
            )
            // The same buttonText resource is drawn two ways. When expanded, it is an outlined
            // button with the text as-is. When collapsed, it is a solid button in the default tone
            // with the text uppercased.
            if (state.isExpanded) {
                cdiOutlinedButton(
                    text = stringResource(id = state.bannerButtonState.buttonText),
                    onClick = onBannerClick
                )
            } else {
                cdiButton(
                    text = stringResource(id = state.bannerButtonState.buttonText).uppercase(),
                    onClick = onBannerClick,
                    colors = ButtonDefaults.solidButtonColors(
                        backgroundColor = MaterialTheme.colors.getDefaultTone()
                    )
                )
            }
        }
        // The form is composed only while expanded. After the collapse animation removes it, its
        // remembered input is discarded, so expanding again starts from an empty field.
        AnimatedVisibility(state.isExpanded) {
            renderSsnCollectionForm(
                winningAmount = state.winningAmount,
                isLoading = state.submitButtonState.loading,
                isEnabled = state.submitButtonState.enable,
                onSubmit = onSsnSubmit
            )
        }
    }
}

@Composable
private fun renderSsnCollectionForm(
    winningAmount: String,
    isEnabled: Boolean = false,
    isLoading: Boolean = false,
    onSubmit: (ssn: String) -> Unit
) {
    val focusManager = LocalFocusManager.current
    // Starts empty and is checked by a minimum-length rule of 5. For example, "1234" is invalid
    // and "12345" passes.
    val input = rememberInputState(
        String.getEmpty(),
        {
            it.validateMinLength(
                message = String.getEmpty(),
                minLength = 5
            )
        },
        false
    )
    // Submitting requires a non-blank, valid entry
    val canSubmit = input.value.isNotBlank() && input.isValid

    Column {
        Text(
            text = stringResource(id = R.string.ssn_collection_details, winningAmount),
            modifier = Modifier.padding(
                top = 16.dp,
                bottom = 10.dp
            )
        )
        Text(text = stringResource(id = R.string.ssn_input_label))
        // Pressing Done on the keyboard only clears focus and does not submit. The button below is
        // the only path to onSubmit.
        ssn5Field(
            label = stringResource(id = R.string.ssn_first_5_label),
            modifier = Modifier.fillMaxWidth(),
            state = input,
            imeAction = ImeAction.Done,
            keyboardActions = KeyboardActions(
                onDone = { focusManager.clearFocus() }
            ),
            trailingContent = {
                validatedInputIcon(input)
            }
        )
        Spacer(modifier = Modifier.height(20.dp))
        // Enabled only when the caller allows it and the local input is valid. For example,
        // isEnabled true with "123" typed stays disabled. The click force-clears focus from the
        // field before passing the raw input value up.
        cdiButton(
            text = stringResource(id = R.string.submit).uppercase(),
            modifier = Modifier.fillMaxWidth(),
            onClick = {
                focusManager.clearFocus(true)
                onSubmit(input.value)
            },
            enabled = isEnabled && canSubmit,
            loading = isLoading
        )
        Spacer(modifier = Modifier.height(10.dp))
    }
}
