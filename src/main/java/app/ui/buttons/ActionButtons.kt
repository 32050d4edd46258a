/*
 * Lays out a form's back and next buttons in one full-width row with equal weights. Two visible
 * buttons split the width; a lone button fills it.
 */
package app.ui.buttons

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.signup.ButtonState
import com.zalrolin.android.R

/**
 * The step buttons of a form: back (outlined, only while its state is visible) and next. Next
 * calls onSubmit; on the account step it reads "Create account".
 */
@Composable
fun ActionButtons(
    backButtonState: ButtonState,
    nextButtonState: ButtonState,
    onSubmit: () -> Unit = {},
    isAccountStep: Boolean = false,
) {
    Row(modifier = Modifier.fillMaxWidth()) {
        // Back uses its state's own onClick, text and enable flag, and has no loading state.
        if (backButtonState.isVisible) {
            cdiOutlinedButton(
                text = stringResource(backButtonState.buttonText).uppercase(),
                modifier = Modifier.weight(1f),
                onClick = backButtonState.onClick,
                enable = backButtonState.enable,
            )
            // The gap belongs to the back button, so a lone next button starts flush with the row.
            Spacer(modifier = Modifier.width(16.dp))
        }
        if (nextButtonState.isVisible) {
            // Next ignores nextButtonState.onClick and calls onSubmit instead. Its loading flag
            // shows a spinner and also disables the button while it shows.
            cdiButton(
                text = stringResource(if (isAccountStep) R.string.create_account else nextButtonState.buttonText).uppercase(),
                modifier = Modifier.weight(1f),
                onClick = onSubmit,
                enable = nextButtonState.enable,
                isLoading = nextButtonState.loading,
            )
        }
    }
}
