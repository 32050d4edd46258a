/*
 * Renders the account-creation step of registration as one column: a title, username and password
 * fields, a verification section with date of birth, SSN, an SSN tooltip and phone, then a terms
 * checkbox. Every field reads and writes its own input state from the AccountStepValues passed in,
 * so the composable holds only its focus requesters. The IME Next action on each field moves focus
 * down a fixed chain, and Done on the last field clears focus. Terms-link, tooltip and checkbox
 * events go to caller-supplied callbacks.
 */
package ui.auth.registration

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp

import com.zalrolin.android.R

import app.ui.common.drawCheckBoxMessageRow as CheckboxField
import app.ui.common.CheckBoxTextRow as LinkedMessageText
import app.ui.common.drawToolTip as TooltipIcon

import forms.CdiDateField as DateInputField
import androidx.compose.material.Divider
import app.ui.forms.textField as InputField
import app.ui.forms.CdiPasswordField as InputFieldWithPasswordRules
import app.ui.forms.PhoneNumberField as PhoneInputField
import app.ui.forms.cdiSsnField as SsnInputField
import app.ui.forms.maxLengthPrefix as maxLengthFilter

import app.signup.AccountStepValues

/**
 * The opt-in is needed because FocusRequester.createRefs, used below, is marked with this
 * experimental annotation.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun AccountStep(
    accountStep: AccountStepValues,
    onTermsLinkClick: () -> Unit = {},
    onTooltipClick: () -> Unit = {},
    onTermsCheckedChange: (Boolean) -> Unit = {}
) {
    // createRefs supports destructuring, giving five distinct requesters, and remember keeps the
    // same ones across recompositions. The order in the chain is username, password, date of
    // birth, SSN, phone, and each field's onNext targets the next requester. Adding a field means
    // adding a requester here and rewiring the neighbouring onNext.
    val (focusRequesterUsername, focusRequesterPassword, focusRequesterDOB, focusRequesterSSN, focusRequesterPhone) =
        remember { FocusRequester.createRefs() }
    // The focus manager is read during composition and is used only by the phone field's Done
    // action.
    val focusManager = LocalFocusManager.current
    Column {
        RegistrationContentTitle(
            stringResource(id = R.string.registration_account_step_create_account),
            stringResource(id = R.string.registration_account_step_create_description, accountStep.prospectFirstName, stringResource(id = R.string.app_name))
        )
        Spacer(modifier = Modifier.height(35.dp))
        // Username input goes through maxLengthFilter(12) as its valueMerge, the only length limit
        // set on any field in this step.
        InputField(
            label = stringResource(id = R.string.registration_account_step_username_label),
            modifier = Modifier.fillMaxWidth().focusRequester(focusRequesterUsername),
            inputState = accountStep.username,
            keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Next),
            keyboardActions = KeyboardActions(onNext = { focusRequesterPassword.requestFocus() }),
            valueMerge = maxLengthFilter(12),
        )
        // The password field also receives the rule-list header as its placeholder and the rule
        // list to show. showErrorText is set only on this field.
        InputFieldWithPasswordRules(
            label = stringResource(id = R.string.registration_account_step_password_label),
            modifier = Modifier.fillMaxWidth().focusRequester(focusRequesterPassword),
            state = accountStep.password,
            placeholder = accountStep.passwordRuleListHeader,
            rules = accountStep.passwordRuleList,
            keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Next),
            keyboardActions = KeyboardActions(onNext = { focusRequesterDOB.requestFocus() }),
            showErrorText = true
        )

        // A second title splits the credentials above from the identity checks below.
        RegistrationContentTitle(stringResource(R.string.registration_account_step_verify_title))

        DateInputField(
            modifier = Modifier.fillMaxWidth().focusRequester(focusRequesterDOB),
            label = stringResource(id = R.string.registration_account_step_dob_label),
            inputState = accountStep.dateOfBirth,
            imeAction = ImeAction.Next,
            keyboardActions = KeyboardActions(onNext = { focusRequesterSSN.requestFocus() }),
        )
        // isSsn4 comes from useLast4Ssn, so the caller decides whether this field takes the short
        // form.
        SsnInputField(
            modifier = Modifier.fillMaxWidth().focusRequester(focusRequesterSSN),
            state = accountStep.ssn,
            isSsn4 = accountStep.useLast4Ssn,
            imeAction = ImeAction.Next,
            keyboardActions = KeyboardActions(onNext = { focusRequesterPhone.requestFocus() }),
        )
        // The tooltip's onClick forwards to onTooltipClick. By default that callback does nothing.
        TooltipIcon(
            text = stringResource(id = R.string.ssn_tooltip),
            onClick = { onTooltipClick() }
        ) {
            // contentDescription is null, so the icon itself has no accessibility label. The
            // tooltip text is passed separately.
            Icon(imageVector = Icons.Filled.Info, contentDescription = null)
        }
        Spacer(modifier = Modifier.height(35.dp))
        // As the last field in the chain, the phone field uses ImeAction.Done instead of Next.
        PhoneInputField(
            label = stringResource(id = R.string.registration_account_step_cellPhone_label),
            modifier = Modifier.fillMaxWidth().focusRequester(focusRequesterPhone),
            inputState = accountStep.phone,
            imeAction = ImeAction.Done,
            keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
        )
        Divider()
        Spacer(modifier = Modifier.height(27.dp))
        // The checked value is read from accountStep, and any change is only reported through
        // onTermsCheckedChange. The checkbox changes state only if the caller updates
        // termsAcceptance; with the default no-op callback it never toggles.
        CheckboxField(
            checked = accountStep.termsAcceptance,
            weight = 1.5f,
            content = {
                LinkedMessageText(
                    label = stringResource(id = R.string.registration_terms_label),
                    clickableText = stringResource(id = R.string.registration_terms_link_label),
                    onClicked = onTermsLinkClick
                )
            },
            onCheckedChange = onTermsCheckedChange
        )
    }
}
