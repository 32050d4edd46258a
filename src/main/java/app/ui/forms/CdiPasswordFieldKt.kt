/*
 * Draws a password text field with a show/hide toggle and, below it, an optional checklist of rule
 * results. CdiPasswordField keeps visibility in its own remembered state and reads focus and
 * validity from the caller's InputState. It passes everything to textFieldWithError, supplying its
 * own trailing row and error area. The checklist goes through showRuleList, which prints a heading
 * and then one showRuleRow per map entry. In each row, the rule's Boolean? picks a neutral, check
 * or cancel icon.
 */
package app.ui.forms

import affiliate.theme.getDefaultTone
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.ui.icons.HiddenFieldIcon
import app.util.getEmpty
import com.zalrolin.android.R
import forms.InputState

@Composable
fun CdiPasswordField(
    label: String,
    modifier: Modifier = Modifier,
    readOnly: Boolean = false,
    textColor: Color = MaterialTheme.colors.secondary,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    placeholder: String = String.getEmpty(),
    rules: Map<String, Boolean?> = mapOf(),
    rulesModifier: Modifier = Modifier.padding(start = 16.dp, bottom = 32.dp),
    state: InputState = remember { InputState("") },
    trailingIcon: @Composable (() -> Unit) = {},
    singleLine: Boolean = true,
    showErrorText: Boolean = false
) {
    // Visibility starts hidden and survives recomposition. It is separate from state, so the
    // toggle leaves the caller's input untouched.
    val passwordVisible = remember { mutableStateOf(false) }
    val isFocused = state.isFocused()
    val isValid = state.isValid()
    // This value is recomputed only when focus or validity changes. It holds state.getLastValid()
    // only while the field is unfocused and invalid, so the error hides during typing. For
    // example, blurring an invalid field shows it, and refocusing the field clears it to null.
    val errorText = remember(isFocused, isValid) {
        when {
            !isFocused && !isValid -> state.getLastValid()
            else -> null
        }
    }

    // The caller's keyboard options are copied with the keyboard type forced to Password, so their
    // other settings are kept.
    textFieldWithError(
        label = label,
        modifier = modifier,
        inputState = state,
        valueMerge = maxLengthPrefix(64),
        readOnly = readOnly,
        textColor = textColor,
        keyboardOptions = keyboardOptions.copy(keyboardType = KeyboardType.Password),
        keyboardActions = keyboardActions,
        visualTransformation = when (passwordVisible.isPasswordVisible()) {
            true -> VisualTransformation.None
            // When the password is hidden, every character is masked with a U+25CF bullet. The
            // value in state stays unmasked.
            false -> PasswordVisualTransformation('\u25CF')
        },
        trailingIcon = {
            Row (
                modifier = Modifier.padding(end = 12.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The toggle is disabled in read-only mode, so such a field stays at its current
                // visibility, which is hidden at first.
                IconButton(
                    onClick = { passwordVisible.setPasswordVisible(!passwordVisible.isPasswordVisible()) },
                    enabled = !readOnly,
                ) {
                    HiddenFieldIcon(passwordVisible.isPasswordVisible())
                }
                // The caller's own trailing content is drawn after the toggle in the same row.
                trailingIcon()
            }
        },
        errorContent = {
            Column(modifier = Modifier.fillMaxWidth(), ) {
                // The error text is shown only when the caller opts in, and it may be null.
                if (showErrorText) app.ui.forms.errorText(errorText)
                // Here placeholder serves only as the heading of the rule list. The list is
                // skipped when there are no rules.
                if (!rules.isEmpty()) showRuleList(rulesModifier, placeholder, rules)
            }
        },
        maxLines = if (singleLine) 1 else Int.MAX_VALUE
    )
}

private fun MutableState<Boolean>.isPasswordVisible() : Boolean = this.value
private fun MutableState<Boolean>.setPasswordVisible(value: Boolean) { this.value = value }
@Composable private fun showRuleList(modifier: Modifier, label: String, rules: Map<String, Boolean?>) {

    Column(
        modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
        ) {

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Text(text = label,
                modifier = Modifier.padding(bottom = 12.dp))
        }

        // Rows appear in the map's iteration order. A mapOf map keeps insertion order, so callers
        // control the sequence.
        rules.forEach { info ->
            showRuleRow(info.key, info.value)
        }

    }

}

/**
 * A null result draws a faded circle with no content description, which screen readers treat as
 * decorative. True and false draw a check or a cancel icon, each with a spoken description and
 * tinted with the theme's default tone or its error color.
 */
@Composable internal fun showRuleRow(label: String, valid: Boolean?) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        when {
            valid == null -> {
                Icon(
                    painter = painterResource(R.drawable.ic_circle_24),
                    contentDescription = null,
                    tint = LocalContentColor.current.copy(alpha = 0.25f)
                )
            }
            valid == true -> {
                Icon(
                    painter = painterResource(R.drawable.ic_baseline_check_circle_24),
                    contentDescription = stringResource(R.string.valid_field_icon_description),
                    tint = MaterialTheme.colors.getDefaultTone()
                )
            }
            valid == false -> {
                Icon(
                    painter = painterResource(R.drawable.ic_baseline_cancel_24),
                    contentDescription = stringResource(R.string.invalid_field_icon_description),
                    tint = MaterialTheme.colors.error
                )
            }
        }
        // The label is always drawn at half the current content alpha, whatever the result.
        Text(
            text = label,
            modifier = Modifier.padding(start= 16.dp),
            color = LocalContentColor.current.copy(alpha = 0.5f),
        )
    }
}
