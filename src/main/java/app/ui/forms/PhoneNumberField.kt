/*
 * Shows and checks a ten-character phone number held as raw text in an InputState, while drawing
 * it on screen as "(XXX) XXX-XXXX". Every edit passes through textLimiter, which caps the stored
 * value at ten characters. rememberPhoneTransform then picks the on-screen mask from the field's
 * focus and emptiness. PhoneValidator checks the length first, then that the text is digits only,
 * and only after both pass does it hand off to caller-supplied checks.
 */
package app.ui.forms

import android.text.TextUtils
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.withStyle
import forms.InputState
import forms.ValidationResult
import ui.input.Input as InputField
import ui.input.InputType

// Returns a transformation to be used in TextField's visualTransformation param
fun placeholderTransform(placeholder: String = "_"): VisualTransformation {
    // Only the display changes: the stored value stays raw, and MaskLayoutTwo receives the count
    // of real characters so cursor offsets line up with the added punctuation.
    return VisualTransformation { text ->
        // avoid out of bounds
        val textCopy = if (text.text.length >= 10) {
            // Keeping at most the first ten characters stops the repeat count below from going
            // negative.
            text.text.slice(0..9)
        } else text.text

        // this is the placeholder x10 but with masked and unmasked characters with different colored text
        val mixedText = buildAnnotatedString {
            append(textCopy)
            withStyle(SpanStyle(color = Color.Black.copy(alpha = .35f))) {
                // Pads the text out to exactly ten characters with faded placeholders, e.g.
                // "50283" gets five placeholder characters at 35% black.
                append(placeholder.repeat(10 - textCopy.length))
            }
        }

        // insert the parentheses and hyphen to create an annotated string with masked characters
        val annotatedString = buildAnnotatedString {
            append("(")
            // mixedText is always exactly ten long, so the 0–3, 3–6 and 6–10 slices stay in range;
            // "5028368" with "_" shows as "(502) 836-8___".
            append(mixedText.subSequence(0, 3))
            append(") ")
            append(mixedText.subSequence(3, 6))
            append("-")
            append(mixedText.subSequence(6, 10))
        }

        // TransformedText with our custom offset mapping
        TransformedText(
            text = annotatedString,
            offsetMapping = MaskLayoutTwo(textCopy.length)
        )
    }
}

// Wrapper for text fields based on the state of focus and if text is empty
@Composable
private fun rememberPhoneTransform(
    inputState: InputState
) = remember(inputState.isFocused, inputState.value == "") {
    // An empty, unfocused field shows no mask, a filled unfocused one pads with spaces, and a
    // focused one pads with underscores; the remember keys rebuild the transform only when focus
    // or emptiness changes.
    if (!inputState.isFocused && inputState.value == "") {
        VisualTransformation.None
    } else if (!inputState.isFocused) {
        placeholderTransform(" ")
    } else placeholderTransform()
}

@Composable
fun PhoneNumberField(
    label: String,
    modifier: Modifier = Modifier,
    inputState: InputState = remember { InputState("") },
    imeAction: ImeAction = ImeAction.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    placeholder: @Composable () -> Unit = {},
    enabled: Boolean = true
) {
    val keyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Phone,
        imeAction = imeAction
    )
    // textLimiter acts as the merge step, so typed or pasted input never grows past ten
    // characters.
    textField(
        label = label,
        modifier = modifier,
        inputState = inputState,
        valueMerge = textLimiter,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        visualTransformation = rememberPhoneTransform(inputState),
        placeholder = placeholder,
        enabled = enabled
    )
}

@Composable
fun FilledPhoneNumberField(
    label: String,
    modifier: Modifier = Modifier,
    inputState: InputState = remember { InputState("") },
    imeAction: ImeAction = ImeAction.Default
) {
    val keyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Phone,
        imeAction = imeAction
    )
    // Same wiring as PhoneNumberField, but without passing keyboard actions, a placeholder or the
    // enabled flag.
    filledTextField(
        label = label,
        modifier = modifier,
        inputState = inputState,
        valueMerge = textLimiter,
        keyboardOptions = keyboardOptions,
        visualTransformation = rememberPhoneTransform(inputState)
    )
}

// Checks for a complete, digits-only phone number, then runs the additional validation
val PhoneValidator: (
    input: String,
    additionalValidation: (String) -> ValidationResult
) -> ValidationResult = { input, additionalValidation ->
    if (input.length != 10) {
        // Length is checked before content, so "502555895" gets the incomplete message, while
        // "50255a8954" fails only the digits check.
        ValidationResult.Invalid("Please enter your complete phone number")
    } else if (!TextUtils.isDigitsOnly(input)) {
        ValidationResult.Invalid("Please enter a valid phone number")
    } else additionalValidation(input)
}

// Phone validation with no further checks
private val InputValidator: (String) -> ValidationResult = { input ->
    PhoneValidator(input) { ValidationResult.Valid }
}

/**
 * Truncates after merging, so a pasted "15025558954" is kept as "1502555895".
 */
private val textLimiter: (String, String) -> String = { old, new ->
    defaultValueMerge(old, new).take(n = 10)
}

/**
 * Sample entries cover an empty field, a complete number, and a partial number whose validator
 * always reports it incomplete.
 */
val previewItems = mutableListOf(
    InputField(
        label = "Cell Phone",
        inputState = InputState(""),
        inputType = InputType.PHONE
    ),
    InputField(
        label = "Cell Phone",
        inputState = InputState("5025558954"),
        inputType = InputType.PHONE
    ),
    InputField(
        label = "Cell Phone",
        inputState = InputState("5028368", true, validator = {
            ValidationResult.Invalid("Please enter your complete phone number")
        }),
        inputType = InputType.PHONE
    )
)
