/*
 * Shows an error-colored info panel saying the user's location is prohibited, built from optional
 * error text, a contact prompt and two buttons. Text comes from LocationProhibitedState, and
 * closing the panel is left to the caller through onDismiss. The contact button, and the prompt
 * text when the default contact method is phone, both go through contactAndDismiss. That helper
 * opens a contact tagged with the LocationProhibited origin and then dismisses.
 */
package app.ui.login

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.login.LocationProhibitedState
import app.ui.buttons.cdiOutlinedButton
import app.ui.buttons.cdiOutlinedButtonColors
import app.ui.common.CdiInfoView
import app.util.openContact
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.ContactMethod
import com.zalrolin.android.data.enums.ContactOrigin
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text

@Composable
fun LocationProhibitedContent(
    modifier: Modifier = Modifier,
    state: LocationProhibitedState = LocationProhibitedState(),
    onDismiss: () -> Unit = {}
) {
    // The context is read here during composition because the click lambdas below run outside
    // composition, where LocalContext.current cannot be read.
    val context = LocalContext.current

    CdiInfoView(
        modifier = modifier,
        color = MaterialTheme.colors.error,
        title = stringResource(R.string.location_prohibited).uppercase(),
        details = {
            if (state.errorText.isNotBlank()) {
                // A blank errorText skips this text and its spacer together, so the prompt sits at
                // the top without an empty gap.
                Text(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    text = state.errorText,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(16.dp))
            }

            Text(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .clickable {
                        // Only a phone contact can be started by tapping the text
                        if (ContactMethod.default == ContactMethod.Phone) {
                            contactAndDismiss(context, onDismiss)
                        }
                    },
                text = stringResource(R.string.location_questions, stringResource(ContactMethod.default.contactResID)),
                textAlign = TextAlign.Center
            )
        },
        actions = {
            Row {
                // Both buttons take weight(1f), so they split the row width equally after the
                // fixed 16dp spacer.
                cdiOutlinedButton(
                    modifier = Modifier.weight(1f),
                    text = stringResource(R.string.okay_action).uppercase(),
                    onClick = onDismiss,
                    colors = ButtonDefaults.cdiOutlinedButtonColors(LocalContentColor.current)
                )

                Spacer(modifier = Modifier.width(16.dp))

                // Unlike the tap on the prompt text, this button starts a contact for every
                // default method, with its label taken from that method.
                cdiOutlinedButton(
                    modifier = Modifier.weight(1f),
                    text = stringResource(ContactMethod.default.defaultActionText).uppercase(),
                    onClick = { contactAndDismiss(context, onDismiss) },
                    colors = ButtonDefaults.cdiOutlinedButtonColors(LocalContentColor.current)
                )
            }
        }
    )
}

/**
 * The contact is opened before onDismiss runs, so the caller's dismissal follows the contact
 * request.
 */
private fun contactAndDismiss(context: Context, onDismiss: () -> Unit) {
    context.openContact(origin = ContactOrigin.LocationProhibited)
    onDismiss()
}
