/*
 * Renders the contact step of registration as a vertical form: a title block, then first-name,
 * last-name and email inputs bound to the input states held in the ContactStepValues passed in. An
 * offer-code input follows only when that object's showOfferCode flag is true. Fields before the
 * last use the Next IME action. The last field uses Done, whose handler clears focus through the
 * composition's focus manager. The composable only reads the passed values; each field is handed
 * its state to display and edit.
 */
package ui.auth.registration

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.signup.ContactStepValues
import app.ui.forms.trimmedMaxLength
import app.ui.forms.maxLengthPrefix
import app.ui.forms.textField
import app.ui.forms.validatedInputIcon
import com.zalrolin.android.R

@Composable
fun ContactStep(contactStep: ContactStepValues) {
    // Read once per composition from the composition local, and shared by both onDone handlers, so
    // pressing Done on whichever field ends the form drops focus from it.
    val focusManager = LocalFocusManager.current

    Column(Modifier) {
        // A non-empty header message makes RegistrationContentTitle add a 12dp gap and a bold
        // centred subtitle under the title.
        RegistrationContentTitle(stringResource(R.string.registration_contact_step_title),
                                 stringResource(R.string.registration_contact_step_header_message))
        Spacer(Modifier.height(35.dp))

        // Words capitalization starts each word of a name in upper case. The trailing icon reads
        // the same firstName state the field edits, so it is driven by that state.
        textField(label = stringResource(R.string.registration_contact_step_firstname_label),
                  modifier = Modifier.fillMaxWidth(),
                  inputState = contactStep.firstName,
                  valueMerge = maxLengthPrefix(30),
                  keyboardOptions = KeyboardOptions.Default.copy(capitalization = KeyboardCapitalization.Words,
                                                                 imeAction = ImeAction.Next),
                  trailingIcon = { validatedInputIcon(contactStep.firstName) })

        // Same configuration as the first-name field, including the value 30 passed to
        // maxLengthPrefix, so changing one limit does not change the other.
        textField(label = stringResource(R.string.registration_contact_step_lastname_label),
                  modifier = Modifier.fillMaxWidth(),
                  inputState = contactStep.lastName,
                  valueMerge = maxLengthPrefix(30),
                  keyboardOptions = KeyboardOptions.Default.copy(capitalization = KeyboardCapitalization.Words,
                                                                 imeAction = ImeAction.Next),
                  trailingIcon = { validatedInputIcon(contactStep.lastName) })

        // The email field is the last one unless the offer code is shown
        textField(label = stringResource(R.string.registration_contact_step_email_label),
                  modifier = Modifier.fillMaxWidth(),
                  inputState = contactStep.email,
                  valueMerge = trimmedMaxLength(),
                  keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Email,
                                                                 imeAction = if (contactStep.showOfferCode) ImeAction.Next else ImeAction.Done),
                  keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
                  trailingIcon = { validatedInputIcon(contactStep.email) })

        // When the flag is false, the offer-code field is not composed at all, and the email field
        // takes Done instead of Next. Both checks read the same flag, so in one composition the
        // last field always ends with Done.
        if (contactStep.showOfferCode) {
            // Unlike the fields above, this one passes no valueMerge and no trailing icon, and
            // keeps the default keyboard type.
            textField(label = stringResource(R.string.registration_contact_step_offercode_label),
                      modifier = Modifier.fillMaxWidth(),
                      inputState = contactStep.offerCode,
                      keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Done),
                      keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }))
        }

        // Composed after every input, including the optional offer code, so it always ends the
        // column.
        AdditionalTextCard()
    }
}
