/*
 * Describes one form field by its label, state, kind and keyboard setup; by default the text
 * filter keeps each new value unchanged and no visual transformation applies.
 */
package ui.input

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.VisualTransformation
import forms.InputState

data class Input(
    val label: String,
    val inputState: InputState,
    val inputType: InputType,
    val isRequired: Boolean = false,
    val visualTransformation: VisualTransformation = VisualTransformation.None,
    val textFilter: (previous: String, new: String) -> String = { _, new -> new },
    val keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
)
