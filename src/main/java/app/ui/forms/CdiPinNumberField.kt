/*
 * Provides a four-character PIN entry field built on CdiTextFieldBuilder, masked with '●' until
 * the user taps a trailing toggle. The caller's InputState holds the text, and a local flag holds
 * only the visibility.
 */
package app.ui.forms

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.ui.icons.HiddenFieldIcon
import app.util.getEmpty
import forms.InputState

/**
 * Wraps CdiTextFieldBuilder with a fixed filter, a forced keyboard type and a visibility toggle;
 * unlike the builder, enabled defaults to true here, so clearing the field goes through
 * inputState.reset().
 */
@Composable
fun CdiPinNumberField(
    label: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    textColor: Color = MaterialTheme.colors.onSurface,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    inputState: InputState = remember { InputState(String.getEmpty()) },
    content: @Composable () -> Unit = {},
    readOnly: Boolean = false
) {

    // Starts false, so the PIN is masked on first composition; remember keeps the flag across
    // recompositions only while this field stays in the composition.
    var visibleState by remember { mutableStateOf(false) }

    // masks the pin unless the user toggled it visible
    val visualTransformation =
        if (visibleState) VisualTransformation.None else PasswordVisualTransformation('●')

    // maxLengthPrefix(4) keeps the first four characters, so pasting "123456" stores "1234"; copy
    // replaces only keyboardType, so the caller's other keyboard options still apply.
    CdiTextFieldBuilder(
        label = label,
        modifier = modifier,
        inputState = inputState,
        onValueChange = maxLengthPrefix(4),
        enabled = enabled,
        textColor = textColor,
        keyboardOptions = keyboardOptions.copy(keyboardType = KeyboardType.NumberPassword),
        keyboardActions = keyboardActions,
        visualTransformation = visualTransformation,
        trailingIcon = {
            Row(
                modifier = Modifier.padding(end = 12.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Disabled when readOnly, so a read-only field can't be toggled and stays masked,
                // since visibleState starts false.
                IconButton(
                    onClick = { visibleState = !visibleState },
                    enabled = !readOnly
                ) {
                    // Given the current flag, so the icon recomposes each time the toggle flips
                    // it.
                    HiddenFieldIcon(visibleState)
                }

                // Caller content sits after the toggle in the same end-aligned row.
                content()

            }
        },
        readOnly = readOnly
    )
}
