/*
 * Builds the app's text-field composables and the small (stored value, new input) -> value filters
 * they run on every edit. Each field reads its text from a caller-owned InputState and writes the
 * filtered result back through onValueChange, with the Cdi builders calling reset instead when
 * enabled and the result is empty. The lowercase fields form chains: a public wrapper derives
 * errorMessage and isError from the state's focus and validity, a WithError variant builds
 * TextFieldColors, and a private builder lays out the field with an error slot below it in a
 * Column. The private builders also report focus back to InputState and scroll the field into view
 * when it gains focus.
 */
package app.ui.forms

import affiliate.theme.LocalAffiliateColors
import affiliate.theme.getDefaultTone
import affiliate.theme.resolveContentColor
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ContentAlpha
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import app.util.getEmpty
import com.zalrolin.android.R
import forms.InputState
import forms.ValidationResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ui.input.Input as InputField
import ui.input.InputType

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
 * Caps input at minLength characters: with 8, "123456789" becomes "12345678", and shorter input
 * passes through unchanged.
 */
fun minLengthPrefixForDates(minLength: Int): (String, String) -> String = { old, new ->
    if (new.length <= minLength) new else new.take(minLength)
}

/**
 * Upper-cases the whole new input and ignores the stored value.
 */
fun allCapsPrefix(): (String, String) -> String = { _, new ->
    new.uppercase()
}

/**
 * Returns an extension lambda that ignores the state it runs on and always yields Invalid with the
 * same fixed message.
 */
fun invalidNameMessage(): InputState.() -> ValidationResult = {
    ValidationResult.Invalid("Please enter a valid name")
}

/**
 * Identity filter that stores the new input exactly as typed.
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
    inputState: InputState = InputState(String.getEmpty()),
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
        val newText = onValueChange(inputState.value, it)
        
        /*
         * clear any text and errors if the field is enabled and the new input is empty
         */
        when {
            // When the field is disabled, an empty result skips this branch and is stored through
            // onValueChange like any other value.
            enabled && newText.isEmpty() -> inputState.reset()
            else -> {
                // Stores the filtered text; with digitsOnlyPrefix, typing so the field reads
                // "a1b2" stores "12".
                inputState.onValueChange(newText)
            }
        }
    }

    /*
     * scrolls the input field into view
     */
    val focusRequester = remember { BringIntoViewRequester() }
    // The scope is tied to this composition, so a pending scroll job is cancelled if the field
    // leaves it.
    val scope = rememberCoroutineScope()

    /*
     * collects and responds to focus changes
     */
    val interactionSource = remember { MutableInteractionSource() }
    // True only while the interaction source reports focus; isError uses it to hide the error
    // state while the user is editing.
    val isFocused by interactionSource.collectIsFocusedAsState()

    /*
     * the text field
     */
    androidx.compose.material.TextField(
        value = inputState.value,
        modifier = modifier
            .bringIntoViewRequester(focusRequester)
            .then(keyboardFocusRequester?.let { Modifier.focusRequester(it) } ?: Modifier)
            .onFocusChanged {
                // onFocusChanged also fires on focus loss, so only a gain of focus schedules a
                // scroll.
                if (it.isFocused) {
                    // Each focus gain launches its own job, so several quick gains each schedule a
                    // separate scroll.
                    scope.launch {
                        // The scroll request runs 250 ms after focus is gained, not at once.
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
        isError = !inputState.isValid && !isFocused,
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
    inputState: InputState = InputState(String.getEmpty()),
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
        val newText = onValueChange(inputState.value, it)
        
        /*
         * clear any text and errors if the field is enabled and the new input is empty
         */
        when {
            // Same reset rule as the filled builder: only an enabled field with an empty filtered
            // result is reset.
            enabled && newText.isEmpty() -> inputState.reset()
            else -> {
                inputState.onValueChange(newText)
            }
        }
    }

    /*
     * scrolls the input field into view
     */
    val focusRequester = remember { BringIntoViewRequester() }
    // Scroll jobs launched here end with the composition.
    val scope = rememberCoroutineScope()

    /*
     * collects and responds to focus changes
     */
    val interactionSource = remember { MutableInteractionSource() }
    // Drives both isError and the error line below, so both hide together while the field has
    // focus.
    val isFocused by interactionSource.collectIsFocusedAsState()
    /*
     * the text field
     */
    androidx.compose.material.OutlinedTextField(
        value = inputState.value,
        enabled = enabled,
        modifier = modifier
            .bringIntoViewRequester(focusRequester)
            .then(keyboardFocusRequester?.let { Modifier.focusRequester(it) } ?: Modifier)
            .onFocusChanged {
                // Only a gain of focus schedules the 250 ms delayed scroll; losing focus does
                // nothing.
                if (it.isFocused) {
                    scope.launch {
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
        isError = !inputState.isValid && !isFocused
    )

    /*
     * show the error if it is there
     */
    AnimatedVisibility(
        visible = !inputState.isValid && !isFocused,
        enter = expandVertically() + fadeIn(),
        exit = shrinkVertically() + fadeOut()
    ) {
        // Shows inputState.lastValid as the message, or an empty line if it is null; it is only
        // visible when the state is invalid and the field is unfocused.
        Text(
            text = inputState.lastValid ?: "",
            color = Color.Red,
            style = MaterialTheme.typography.caption
        )
    }
}

/**
 * Ignores the stored value and keeps only digits of the new input, so "a1-2" becomes "12".
 */
val defaultValueMerge: (String, String) -> String = { _, b ->
    b.filter { it.isDigit() }
}
/**
 * JvmName gives JVM callers a distinct method name; each call returns the same defaultValueMerge
 * lambda.
 */
@JvmName("callGetDefaultValueMerge") fun getDefaultValueMerge(): (String, String) -> String = defaultValueMerge
/**
 * Trims both ends, then caps only when maxLength > 0, so zero or negative means no cap; " ab c "
 * with 3 gives "ab ".
 */
fun trimmedMaxLength(maxLength: Int = 0): (String, String) -> String = { _, b ->
    val new = b.trim()
    if (maxLength > 0) new.take(maxLength) else new
}

/**
 * Filters to digits first, then caps: "12a345" with 4 stores "1234".
 */
fun maxLengthReplace(maxLength: Int): (String, String) -> String = {
     a, b -> defaultValueMerge(a, b).take(maxLength)
}
/**
 * Shows text as an error line when non-null; when null it reserves a fixed 22dp Spacer, so the
 * slot below a field still takes up space with no message.
 */
@Composable
fun errorText(text: String?) {
    text?.let {
        // Inside this block LocalContentColor is the theme's error colour.
        CompositionLocalProvider(LocalContentColor provides MaterialTheme.colors.error) {
            // Text receives this colour explicitly, derived from the current LocalAffiliateColors
            // value.
            val color = resolveContentColor(LocalAffiliateColors.current)
            val padded = Modifier
                .padding(start = 16.dp)
            // Modifier order matters: the 16dp start padding sits outside the background, and the
            // 4dp horizontal padding sits inside it.
            Text(
                text,
                modifier = if (LocalAffiliateColors.current != Color.Transparent) {
                    // Used only when LocalAffiliateColors is not Transparent; otherwise the text
                    // gets just the start padding.
                    padded
                        .background(LocalAffiliateColors.current)
                        .padding(horizontal = 4.dp)
                } else padded,
                color = color

            )
        }
    } ?: Spacer(
        Modifier
            .height(22.dp)
    )
}
/**
 * Filled-style field whose default errorMessage and isError are recomputed only when isFocused()
 * or isValid() changes, as they are the remember keys.
 */
@Composable
fun filledTextField(
    label: String,
    modifier: Modifier = Modifier,
    inputState: InputState = remember { InputState("") },
    // (stored value, new input) -> value to store
    valueMerge: (String, String) -> String = { _, new -> new },
    containerColor: Color = MaterialTheme.colors.surface,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    visualTransformation: VisualTransformation = VisualTransformation .None,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    trailingIcon: @Composable (() -> Unit) = { },
    errorMessage: String? = remember(inputState.isFocused(), inputState.isValid()) {
        // Unfocused and invalid yields lastValid; focused or valid yields null, so errorText draws
        // only its spacer.
        if (!inputState.isFocused() // don't flick errors on and off as user types
            && !inputState.isValid()) inputState.lastValid else null
    },
    isError: Boolean = remember(inputState.isFocused(), inputState.isValid()) {
        // Same condition as the message, so the red state and the message appear together.
        !inputState.isFocused()
                && !inputState.isValid()
    },
    enabled: Boolean = true
) {
    // Arguments are positional and must follow filledTextFieldWithError's parameter order;
    // errorContent wraps errorText around the computed message.
    filledTextFieldWithError(
        label,
        modifier,
        inputState,
        valueMerge,
        containerColor,
        keyboardOptions,
        visualTransformation,
        interactionSource,
        trailingIcon,
        { errorText(errorMessage) },
        isError,
        enabled
    )
}
/**
 * Derives the whole palette from one content colour resolved against containerColor and passes it
 * to textFieldBuilder; maxLines is not passed, so the builder's Int.MAX_VALUE default makes the
 * field multi-line.
 */
@Composable
fun filledTextFieldWithError(
    label: String,
    modifier: Modifier = Modifier,
    inputState: InputState = remember { InputState("") },
    // (stored value, new input) -> value to store
    valueMerge: (String, String) -> String = { _, new -> new },
    containerColor: Color = MaterialTheme.colors.surface,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    trailingIcon: @Composable (() -> Unit) = { },
    errorContent: @Composable (() -> Unit),
    isError: Boolean = remember(inputState.isFocused(), inputState.isValid()) {
        // Default used when a caller supplies only errorContent; same unfocused-and-invalid rule
        // as the wrapper.
        !inputState.isFocused()
                && !inputState.isValid()
    },
    enabled: Boolean = true
) = textFieldBuilder(
    label,
    inputState,
    colors = resolveContentColor(containerColor).run {
        // this is the resolved content colour; indicators, labels and icons use alpha variants of
        // it, such as 0.42 for the unfocused indicator and 0.54 for icons.
        TextFieldDefaults.textFieldColors(
            textColor = this,
            backgroundColor = containerColor,
            cursorColor = this,
            focusedIndicatorColor = this.copy(alpha = ContentAlpha.high),
            unfocusedIndicatorColor = this.copy(alpha = 0.42f),
            leadingIconColor = this.copy(alpha = 0.54f),
            trailingIconColor = this.copy(alpha = 0.54f),
            focusedLabelColor = this.copy(alpha = ContentAlpha.high),
            unfocusedLabelColor = this.copy(alpha = ContentAlpha.medium),
            placeholderColor = this.copy(alpha = ContentAlpha.medium)
        )
    },
    modifier = modifier,
    valueMerge = valueMerge,
    keyboardOptions = keyboardOptions,
    interactionSource = interactionSource,
    visualTransformation = visualTransformation,
    trailingIcon = trailingIcon,
    errorContent = errorContent,
    isError = isError,
    enabled = enabled
)
/**
 * Takes modifier before label, unlike textField and filledTextField; it builds errorText content
 * and delegates to outlinedTextFieldWithError.
 */
@Composable
fun outlinedTextField(
    modifier: Modifier = Modifier,
    label: String,
    inputState: InputState = remember { InputState("") },
    // (stored value, new input) -> value to store
    valueMerge: (String, String) -> String = { _, new -> new },
    readOnly: Boolean = false, // can't be replaced if so
    focusedBorderColor: Color = MaterialTheme.colors.background,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    maxLines: Int = Int.MAX_VALUE,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    visualTransformation: VisualTransformation = VisualTransformation.None,
    errorMessage: String? = remember(inputState.isFocused(), inputState.isValid()) {
        // Same rule as the other wrappers: a message only when unfocused and invalid.
        if (!inputState.isFocused() // don't flick errors on and off as user types
            && !inputState.isValid()) inputState.lastValid else null
    },
    isError: Boolean = remember(inputState.isFocused(), inputState.isValid()) {
        !inputState.isFocused()
                && !inputState.isValid()
    }
) = outlinedTextFieldWithError(
    modifier,
    label,
    inputState,
    valueMerge,
    readOnly,
    focusedBorderColor,
    keyboardOptions,
    keyboardActions,
    maxLines,
    interactionSource,
    visualTransformation,
    { errorText(errorMessage) },
    isError
)
/**
 * Uses a transparent background with focusedBorderColor for the focused indicator and onSurface
 * for the unfocused one, then delegates to the private outlined builder.
 */
@Composable
fun outlinedTextFieldWithError(
    modifier: Modifier = Modifier,
    label: String,
    inputState: InputState = remember { InputState("") },
    // (stored value, new input) -> value to store
    valueMerge: (String, String) -> String = { _, new -> new },
    readOnly: Boolean = false, // can't be replaced if so
    focusedBorderColor: Color = MaterialTheme.colors.background,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    maxLines: Int = Int.MAX_VALUE,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    visualTransformation: VisualTransformation = VisualTransformation.None,
    errorContent: @Composable (() -> Unit),
    isError: Boolean = remember(inputState.isFocused(), inputState.isValid()) {
        !inputState.isFocused()
                && !inputState.isValid()
    }
) = outlinedTextFieldBuilder(
    modifier,
    label,
    inputState,
    colors = TextFieldDefaults.textFieldColors(
        backgroundColor = Color.Transparent,
        focusedIndicatorColor = focusedBorderColor,
        unfocusedIndicatorColor = MaterialTheme.colors.onSurface,
        errorLabelColor = MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.medium)
    ),
    valueMerge = valueMerge,
    maxLines = maxLines,
    readOnly = readOnly,
    keyboardOptions = keyboardOptions,
    keyboardActions = keyboardActions,
    interactionSource = interactionSource,
    visualTransformation = visualTransformation,
    errorContent = errorContent,
    isError = isError
)
/**
 * Lays out an OutlinedTextField with errorContent below it in one Column; edits are merged with
 * the stored value, and focus is reported to InputState.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun outlinedTextFieldBuilder(
    modifier: Modifier = Modifier,
    label: String,
    inputState: InputState,
    colors: TextFieldColors,
    // (stored value, new input) -> value to store
    valueMerge: (String, String) -> String = { _, new -> new },
    maxLines: Int = Int.MAX_VALUE,
    readOnly: Boolean = false, // can't be replaced if so
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    interactionSource: MutableInteractionSource,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    errorContent: @Composable (() -> Unit) = {},
    isError: Boolean = false
) {
    // Scroll jobs launched from the focus handler end with this composition.
    val scope = rememberCoroutineScope()
    // Created without remember, so each recomposition makes a new one; the modifier and the focus
    // lambda from the same pass share that instance.
    val bringIntoViewRequester = BringIntoViewRequester()
    // onFocusEvent on the Column also sees child focus through hasFocus, so focusing the inner
    // field triggers the scroll.
    Column(
        modifier = modifier
            .bringIntoViewRequester(bringIntoViewRequester)
            .onFocusEvent { focusState ->
                if (focusState.isFocused || focusState.hasFocus) {
                    // Unlike the Cdi builders, this scroll is requested with no delay.
                    scope.launch {
                        bringIntoViewRequester.bringIntoView()
                    }
                }
            },
    ) {
        // Accessibility description comes from a string resource formatted with the label.
        val descText = stringResource(R.string.text_field_suffix, label)
        // This path has no reset-on-empty branch; the merged value is always stored, so
        // maxLengthReplace(4) typing "12345" stores "1234".
        OutlinedTextField(
            value = inputState.value,
            onValueChange = {
                inputState.onValueChange(valueMerge(inputState.value, it)) },
            modifier = Modifier
                .semantics { contentDescription = descText }
                .fillMaxWidth()
                .onFocusChanged { inputState.onFocusChanged(it.isFocused) }
                .padding(bottom = 2.dp),
            readOnly = readOnly,
            label = {
                Text(
                    label
                )
            },
            isError = isError,
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = maxLines == 1,
            maxLines = maxLines,
            interactionSource = interactionSource,
            shape = RectangleShape,
            colors = colors
        )
        // Placed after the field in the same Column, so the error line moves and scrolls with it.
        errorContent()
    }
}

/**
 * Defaults maxLines to 1, which makes the field single-line; it adds trailingIcon, enabled and
 * placeholder to the usual error wrapper.
 */
@Composable
fun textField(
    label: String,
    modifier: Modifier = Modifier,
    inputState: InputState = remember { InputState("") },
    // (stored value, new input) -> value to store
    valueMerge: (String, String) -> String = { _, new -> new },
    readOnly: Boolean = false, // can't be replaced if so
    focusedBorderColor: Color = MaterialTheme.colors.background,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    maxLines: Int = 1,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    visualTransformation: VisualTransformation = VisualTransformation.None,
    trailingIcon: @Composable (() -> Unit)? = null,
    errorMessage: String? = remember(inputState.isFocused(), inputState.isValid()) {
        // A message appears only when the field is unfocused and invalid.
        if (!inputState.isFocused() // don't flick errors on and off as user types
            && !inputState.isValid()) inputState.lastValid else null
    },
    isError: Boolean = remember(inputState.isFocused(), inputState.isValid()) {
        // Kept in step with errorMessage through the same keys and condition.
        !inputState.isFocused()
                && !inputState.isValid()
    },
    enabled: Boolean = true,
    placeholder: @Composable (() -> Unit)? = null
) = textFieldWithError(
    label,
    modifier,
    inputState,
    valueMerge,
    readOnly,
    focusedBorderColor,
    keyboardOptions,
    keyboardActions,
    maxLines,
    interactionSource,
    visualTransformation,
    trailingIcon,
    { errorText(errorMessage) },
    isError,
    enabled,
    placeholder = placeholder
)

/**
 * The default textColor applies LocalContentAlpha to LocalContentColor, so the text follows the
 * surrounding content colour and emphasis.
 */
@Composable
fun textFieldWithError(
    label: String,
    modifier: Modifier = Modifier,
    inputState: InputState = remember { InputState("") },
    // (stored value, new input) -> value to store
    valueMerge: (String, String) -> String = { _, new -> new },
    readOnly: Boolean = false, // can't be replaced if so
    focusedBorderColor: Color = MaterialTheme.colors.background,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    maxLines: Int = 1,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    visualTransformation: VisualTransformation = VisualTransformation.None,
    trailingIcon: @Composable (() -> Unit)? = null,
    errorContent: @Composable (() -> Unit),
    isError: Boolean = remember(inputState.isFocused(), inputState.isValid()) {
        // Same unfocused-and-invalid default as the public wrappers.
        !inputState.isFocused()
                && !inputState.isValid()
    },
    enabled: Boolean = true,
    placeholder: @Composable (() -> Unit)? = null,
    textColor: Color = LocalContentColor.current.copy(LocalContentAlpha.current)
) = textFieldBuilder(
    label,
    inputState,
    colors = TextFieldDefaults.textFieldColors(
        textColor = textColor,
        backgroundColor = Color.Transparent,
        focusedIndicatorColor = focusedBorderColor,
        unfocusedIndicatorColor = MaterialTheme.colors.onSurface,
        errorLabelColor = MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.medium)
    ),
    modifier = modifier,
    valueMerge = valueMerge,
    maxLines = maxLines,
    readOnly = readOnly,
    keyboardOptions = keyboardOptions,
    keyboardActions = keyboardActions,
    interactionSource = interactionSource,
    visualTransformation = visualTransformation,
    trailingIcon = trailingIcon,
    errorContent = errorContent,
    isError = isError,
    enabled = enabled,
    placeholder = placeholder
)

/**
 * Filled TextField counterpart of the outlined builder; its label is kept to one caption-style
 * line, and scrolling on focus happens only when enabled.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun textFieldBuilder(
    label: String,
    inputState: InputState,
    colors: TextFieldColors,
    modifier: Modifier = Modifier,
    // (stored value, new input) -> value to store
    valueMerge: (String, String) -> String = { _, new -> new },
    maxLines: Int = Int.MAX_VALUE,
    readOnly: Boolean = false, // can't be replaced if so
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    interactionSource: MutableInteractionSource,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    trailingIcon: @Composable (() -> Unit)? = null,
    errorContent: @Composable (() -> Unit) = {},
    isError: Boolean = false,
    // scrolls the field into view when it gains focus
    enabled: Boolean = true,
    placeholder: @Composable (() -> Unit)? = null
) {
    // Scroll jobs end with the composition.
    val scope = rememberCoroutineScope()
    // New instance each recomposition; the modifier and the focus handler of one pass share it.
    val bringIntoViewRequester = BringIntoViewRequester()
    // The focus check includes enabled, so a disabled field never requests a scroll.
    Column(
        modifier = modifier
            .bringIntoViewRequester(bringIntoViewRequester)
            .onFocusEvent { focusState ->
                if ((focusState.isFocused || focusState.hasFocus) && enabled) {
                    // Launched with no delay, right when focus is gained.
                    scope.launch {
                        bringIntoViewRequester.bringIntoView()
                    }
                }
            },
    ) {
        // Merges each edit with the stored value and stores the result; nothing is reset here when
        // the result is empty.
        TextField(
            value = inputState.value,
            onValueChange = {
                inputState.onValueChange(valueMerge(inputState.value, it)) },
            modifier = Modifier
                .fillMaxWidth()
                .onFocusChanged { inputState.onFocusChanged(it.isFocused) }
                .padding(bottom = 2.dp),
            readOnly = readOnly,
            label = {
                Text(
                    label,
                    maxLines = 1,
                    style = MaterialTheme.typography.caption
                )
            },
            trailingIcon = trailingIcon,
            placeholder = placeholder,
            isError = isError,
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = maxLines == 1,
            maxLines = maxLines,
            interactionSource = interactionSource,
            shape = RectangleShape,
            colors = colors
        )
        // Error slot below the field; with errorText it is either the message or the 22dp spacer.
        errorContent()
    }
}

/**
 * Picks a trailing icon; showIcon defaults to unfocused. Focused and empty shows the caller's
 * icon; valid and non-empty shows the check even while focused; invalid and unfocused shows the
 * cancel icon, including when empty; anything else, such as focused and invalid, falls back to the
 * caller's icon.
 */
@Composable
fun validatedInputIcon(
    inputState: InputState,
    showIcon: Boolean = !inputState.isFocused(),
    trailingIcon: @Composable (() -> Unit) = { }
) = if (!showIcon && inputState.value.isEmpty()) {
    // Reached only when showIcon is false and the text is empty, before validity is checked.
    trailingIcon()
} else if (inputState.isValid() && inputState.value.isNotEmpty()) {
    // Tinted with getDefaultTone of the theme colours.
    Icon(
        painterResource(R.drawable.ic_baseline_check_circle_24),
        contentDescription = stringResource(R.string.valid_field_icon_description),
        modifier = Modifier,
        tint = getDefaultTone(MaterialTheme.colors)
    )
} else if (!inputState.isValid() && showIcon) {
    // Tinted with the theme's error colour.
    Icon(painterResource(R.drawable.ic_baseline_cancel_24),
        contentDescription = stringResource(R.string.invalid_field_icon_description),
        modifier = Modifier,
        tint = MaterialTheme.colors.error
    )
} else trailingIcon()

/**
 * Three sample fields: an empty one, a filled one, and one whose InputState gets extra arguments,
 * including a lambda that always returns Invalid with an empty message.
 */
internal val previewStates = listOf(
    InputField("FIRST NAME",
        InputState(""), InputType.TEXT),
    InputField("FIRST NAME",
        InputState("brad"), InputType.TEXT),
    InputField("FIRST NAME",
        InputState("Alex", true,
            { ValidationResult.Invalid(String.getEmpty()) }
        ), InputType.TEXT)
)
