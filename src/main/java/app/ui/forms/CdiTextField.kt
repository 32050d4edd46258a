package app.ui.forms

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import app.util.getEmpty
import forms.InputState
import forms.ValidationResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * enforce digits input only
 */
fun digitsOnlyPrefix(): (String, String) -> String = { _, new ->
    new.replace(Regex("\\D"), String.getEmpty())
}

/**
 * truncates the input to maxLength characters
 */
fun maxLengthPrefix(maxLength: Int): (String, String) -> String = { old, new ->
    if (new.length in (old.length + 1..maxLength)) new else new.take(maxLength)
}

/**
 * Keeps at most minLength characters despite the name. For example, with minLength 8, "123456789"
 * becomes "12345678". Shorter input passes through unchanged.
 */
fun minLengthPrefixForDates(minLength: Int): (String, String) -> String = { old, new ->
    if (new.length <= minLength) new else new.take(minLength)
}

/**
 * Uppercases the whole value on every change. Kotlin's uppercase() does not depend on the device
 * locale.
 */
fun allCapsPrefix(): (String, String) -> String = { _, new ->
    new.uppercase()
}

/**
 * Ignores the state it receives and always returns the same Invalid result.
 */
fun invalidNameMessage(): InputState.() -> ValidationResult = {
    ValidationResult.Invalid("Please enter a valid name")
}

/**
 * Identity filter used as the default, so the raw input is stored unchanged.
 */
fun defaultOnValueChangePrefix(): (String, String) -> String = { _, new ->
    new
}

/**
 * Reusable composable for generic text fields
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class)
@Composable
fun CdiTextFieldBuilder(
    label: String,
    modifier: Modifier = Modifier,
    inputState: InputState = InputState(),
    onValueChange: (String, String) -> String = defaultOnValueChangePrefix(),
    enabled: Boolean = false,
    textColor: Color = MaterialTheme.colors.onSurface,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    maxLines: Int = Int.MAX_VALUE,
    keyboardFocusRequester: FocusRequester? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    trailingIcon: @Composable (() -> Unit)? = null,
    leadingIcon: @Composable (() -> Unit)? = null,
    rtl: Boolean = false,
    readOnly: Boolean = false
) {

    /*
     * runs the caller's onValueChange filter on the new input before storing it
     */
    val prefixedOnValueChange = { it: String ->
        val newText = onValueChange(inputState.text, it)
        val isError = inputState.validated && !newText.isValid()

        /*
         * clear any text and errors if the field is enabled and the new input is empty
         */
        when {
            // Only an enabled field is reset when the filtered text is empty. A disabled field
            // stores the empty string and its error flag like any other value.
            enabled && newText.isEmpty() -> inputState.reset()
            else -> {
                // The filtered text is stored, not the raw input. A filter that truncates
                // therefore also decides what is checked on the next change.
                inputState.text = newText
                // An error is only flagged once the state has been validated. Before that, isError
                // is always set to false while typing.
                inputState.isError = isError
            }
        }
    }

    /*
     * scrolls the input field into view
     */
    val focusRequester = remember { BringIntoViewRequester() }
    // Coroutines launched here are cancelled when the field leaves composition, so a pending
    // scroll is dropped if the field goes away.
    val scope = rememberCoroutineScope()

    /*
     * collects and responds to focus changes
     */
    val interactionSource = remember { MutableInteractionSource() }
    // The field is not shown in error while it has focus, so the error appears only after the user
    // leaves the field.
    val isFocused by interactionSource.collectIsFocusedAsState()

    /*
     * the text field
     */
    androidx.compose.material.TextField(
        value = inputState.text,
        modifier = modifier
            .bringIntoViewRequester(focusRequester)
            .then(keyboardFocusRequester?.let { Modifier.focusRequester(it) } ?: Modifier)
            .onFocusChanged {
                // Only gaining focus schedules a scroll. Losing focus does nothing and does not
                // cancel a scroll that is already pending.
                if (it.isFocused) {
                    scope.launch {
                        // The scroll runs 250 ms after focus. Each focus gain launches a separate
                        // coroutine, so quick refocusing can queue several scrolls.
                        delay(250)
                        focusRequester.bringIntoView()
                    }
                }
            },
        onValueChange = prefixedOnValueChange,
        label = { Text(label) },
        trailingIcon = trailingIcon,
        leadingIcon = leadingIcon,
        interactionSource = interactionSource,
        isError = inputState.isError && !isFocused,
        textStyle = TextStyle(color = textColor, textDirection = if (rtl) TextDirection.Rtl else TextDirection.Ltr),
        enabled = enabled,
        keyboardOptions = keyboardOptions,
        visualTransformation = visualTransformation,
        keyboardActions = keyboardActions,
        maxLines = maxLines,
        singleLine = maxLines == 1,
        readOnly = readOnly,
    )

}

/**
 * Outlined version of reusable custom text field
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class)
@Composable
fun CdiOutlinedTextFieldBuilder(
    label: String,
    modifier: Modifier = Modifier,
    inputState: InputState = InputState(),
    onValueChange: (String, String) -> String = defaultOnValueChangePrefix(),
    enabled: Boolean = false,
    textColor: Color = MaterialTheme.colors.onSurface,
    placeholder: String? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    maxLines: Int = Int.MAX_VALUE,
    keyboardFocusRequester: FocusRequester? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    rtl: Boolean = false
) {

    /*
     * runs the caller's onValueChange filter on the new input before storing it
     */
    val prefixedOnValueChange = { it: String ->
        val newText = onValueChange(inputState.text, it)
        val isError = inputState.validated && !newText.isValid()

        /*
         * clear any text and errors if the field is enabled and the new input is empty
         */
        when {
            // Same rule as the filled field: only an enabled field resets on empty filtered text.
            enabled && newText.isEmpty() -> inputState.reset()
            else -> {
                inputState.text = newText
                inputState.isError = isError
            }
        }
    }

    /*
     * scrolls the input field into view
     */
    val focusRequester = remember { BringIntoViewRequester() }
    val scope = rememberCoroutineScope()

    /*
     * collects and responds to focus changes
     */
    val interactionSource = remember { MutableInteractionSource() }
    // Drives both the outline's error colour and the error caption below. Both stay hidden while
    // focused.
    val isFocused by interactionSource.collectIsFocusedAsState()
    /*
     * the text field
     */
    androidx.compose.material.OutlinedTextField(
        value = inputState.text,
        enabled = enabled,
        modifier = modifier
            .bringIntoViewRequester(focusRequester)
            .then(keyboardFocusRequester?.let { Modifier.focusRequester(it) } ?: Modifier)
            .onFocusChanged {
                if (it.isFocused) {
                    scope.launch {
                        // Same 250 ms deferred scroll as the filled field. It is not cancelled if
                        // focus is lost within that window.
                        delay(250)
                        focusRequester.bringIntoView()
                    }
                }
            },
        maxLines = maxLines,
        singleLine = maxLines == 1,
        keyboardActions = keyboardActions,
        keyboardOptions = keyboardOptions,
        onValueChange = prefixedOnValueChange,
        label = { Text(label) },
        shape = RoundedCornerShape(8.dp),
        placeholder = placeholder?.let { { Text(it) } },
        trailingIcon = trailingIcon,
        interactionSource = interactionSource,
        textStyle = TextStyle(color = textColor, textDirection = if (rtl) TextDirection.Rtl else TextDirection.Ltr),
        isError = inputState.isError && !isFocused
    )

    /*
     * show the error if it is there
     */
    AnimatedVisibility(
        visible = inputState.isError && !isFocused,
        enter = expandVertically() + fadeIn(),
        exit = shrinkVertically() + fadeOut()
    ) {
        // Shows an empty caption when inputErrors has no entry for the key.
        Text(
            text = inputState.inputErrors[inputState.text.length] ?: "",
            color = Color.Red,
            style = MaterialTheme.typography.caption
        )
    }
}
