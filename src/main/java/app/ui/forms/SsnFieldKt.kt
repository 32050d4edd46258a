/*
 * Compose input fields for social security numbers, in four-, five- and nine-character forms, all
 * built on a shared InputState and the common textField. Each field keeps its own visibility flag,
 * which a lock icon button in the trailing slot toggles. That flag, together with focus, picks the
 * VisualTransformation. The four- and five-character fields go through ssnContent, which only
 * hides characters behind bullets; the nine-character field adds a dashed XXX-XX-XXXX mask when
 * shown. Each field hands textField a value-merge function that decides what string the state
 * keeps, such as truncating to four or nine characters.
 */
package app.ui.forms

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.zalrolin.android.R
import app.util.getEmpty
import app.ui.icons.LockIcon
import forms.InputState

/**
 * Picks the four- or nine-character variant from isSsn4. The default label follows the same flag,
 * so a caller who switches isSsn4 without passing a label also gets the matching string resource.
 */
@Composable
fun cdiSsnField(
    modifier: Modifier = Modifier,
    state: InputState = remember { InputState(String.getEmpty()) },
    isSsn4: Boolean = true,
    imeAction: ImeAction = ImeAction.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    label: String = if (isSsn4) stringResource(R.string.registration_account_step_ssn4_label) else stringResource(R.string.registration_account_step_ssn9_label),
    trailingContent: @Composable () -> Unit = {}
) {
    if (isSsn4) {
        ssn4Field(label, modifier, state, imeAction, keyboardActions, { trailingContent() })
    } else {
        ssn9Field(label, modifier, state, imeAction, keyboardActions, { trailingContent() })
    }
}

/**
 * Four-character variant: it merges through Truncate4Merge and shows only bullets or plain text,
 * never the dashed mask.
 */
@Composable
fun ssn4Field(
    label: String,
    modifier: Modifier = Modifier,
    state: InputState = remember { InputState(String.getEmpty()) },
    imeAction: ImeAction = ImeAction.Default,
    keyboardActions: KeyboardActions,
    trailingContent: @Composable () -> Unit = {}
) = ssnContent(label, modifier, state, imeAction, ssn4ValueMerge, keyboardActions, trailingContent)

/**
 * Merge used by ssn9Field, keeping at most nine characters of the merged value.
 */
private val ssn9ValueMerge: (String, String) -> String = Truncate9Merge

@Composable
fun ssn9Field(
    label: String,
    modifier: Modifier = Modifier,
    state: InputState = remember { InputState(String.getEmpty()) },
    imeAction: ImeAction = ImeAction.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    trailingContent: @Composable () -> Unit = {}
) {
    // Starts hidden and survives recomposition; the lock button flips it, which re-keys
    // rememberSsnMaskTransform.
    var isCreditNumberVisible by remember { mutableStateOf(false) }
    textField(
        label,
        modifier,
        state,
        valueMerge = ssn9ValueMerge,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = imeAction),
        keyboardActions = keyboardActions,
        visualTransformation = rememberSsnMaskTransform(state, isCreditNumberVisible),
        trailingIcon = {
            trailingContentPublic(
                isCreditNumberVisible,
                { isCreditNumberVisible = !isCreditNumberVisible },
                { trailingContent() }
            )
        }
    )
}

/**
 * Merge used by ssn4Field, keeping at most four characters.
 */
private val ssn4ValueMerge: (String, String) -> String = Truncate4Merge

/**
 * Shared body for the four- and five-character fields, with the same keyboard and lock button as
 * ssn9Field. It uses rememberSsnPwMaskTransform, so characters are either bulleted or shown plain;
 * KeepNewValue applies only when no merge is passed.
 */
@Composable
private fun ssnContent(
    label: String,
    modifier: Modifier = Modifier,
    state: InputState = remember { InputState(String.getEmpty()) },
    imeAction: ImeAction = ImeAction.Default,
    valueMerge: (String, String) -> String = KeepNewValue,
    keyboardActions: KeyboardActions,
    trailingContent: @Composable () -> Unit = {}
) {
    var isCreditNumberVisible by remember { mutableStateOf(false) }
    textField(
        label,
        modifier,
        state,
        valueMerge = valueMerge,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = imeAction),
        keyboardActions = keyboardActions,
        visualTransformation = rememberSsnPwMaskTransform(state, isCreditNumberVisible),
        trailingIcon = {
            trailingContentPublic(
                isCreditNumberVisible,
                { isCreditNumberVisible = !isCreditNumberVisible },
                { trailingContent() }
            )
        }
    )
}

/**
 * Five-character variant built on ssnContent, taking its merge from maxLengthReplace(5) instead of
 * a truncate object.
 */
@Composable
fun ssn5Field(
    label: String,
    modifier: Modifier = Modifier,
    state: InputState = remember { InputState(String.getEmpty()) },
    imeAction: ImeAction = ImeAction.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    trailingContent: @Composable () -> Unit = {}
) = ssnContent(
    label,
    modifier,
    state,
    imeAction,
    maxLengthReplace(5),
    keyboardActions,
    trailingContent
)

/**
 * Lays out the lock toggle followed by the caller's extra content, aligned to the end with 12dp
 * end padding; the icon reflects the current visibility flag.
 */
@Composable
private fun trailingContentPublic(
    isCreditNumberVisible: Boolean,
    clicked: () -> Unit,
    content: @Composable () -> Unit
) =
    Row(
        modifier = Modifier.padding(end = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.End,
    ) {
        IconButton({
            clicked.invoke()
        }) {
            LockIcon(isCreditNumberVisible)
        }
        content()
    }

/**
 * Branches are checked in order. An unfocused empty field gets no transformation; otherwise a
 * hidden field draws each character as a filled circle, and a shown field is plain. The result is
 * cached per focus and visibility pair.
 */
@Composable
private fun rememberSsnPwMaskTransform(
    state: InputState,
    isVisible: Boolean
): VisualTransformation = remember(
    state.isFocused,
    isVisible
) {
    when {
        !state.isFocused && state.value == "" -> VisualTransformation.Companion.None
        !isVisible -> PasswordVisualTransformation('\u25cf')
        else -> VisualTransformation.Companion.None
    }
}

/**
 * Same order as rememberSsnPwMaskTransform, but a shown field gets the dashed mask, with
 * underscores while focused and spaces when not. For example, "12345" focused and shown displays
 * "123-45-____"; unfocused it displays "123-45-" followed by four spaces.
 */
@Composable
private fun rememberSsnMaskTransform(
    state: InputState,
    isVisible: Boolean
): VisualTransformation = remember(
    state.isFocused,
    isVisible
) {
    when {
        !state.isFocused && state.value == "" -> VisualTransformation.Companion.None
        !isVisible -> PasswordVisualTransformation('\u25cf')
        !state.isFocused -> maskTransform(" ")
        else -> maskTransform()
    }
}

/**
 * Wraps applySsnMask so the placeholder can be chosen; the one-character default keeps the padded
 * text at exactly nine characters.
 */
fun maskTransform(
    placeholder: String = "_"
): VisualTransformation = VisualTransformation { input ->
    applySsnMask(
        placeholder,
        input
    )
}

// Shows up to nine characters as XXX-XX-XXXX, filling the missing ones with a dimmed placeholder.
private fun applySsnMask(placeHolder: String, text: AnnotatedString): TransformedText {
    // Only the first nine characters are displayed; anything longer is cut from the visual text
    // but stays in the state value.
    val trimmed =
        if (text.text.length >= 9) {
            text.text.slice(0..8)
        } else text.text
    val numberWithMask =
        buildAnnotatedString {
            append(trimmed)
            // The placeholder fill is drawn in white at 35% alpha; for "12" with "_" this appends
            // seven underscores.
            withStyle(SpanStyle(color = Color.White.copy(alpha = 0.35f))) {
                append(
                    placeHolder.repeat(9 - trimmed.length)
                )
            }
        }
    // The offset mapping is given the count of real characters, not the eleven-character displayed
    // length.
    return TransformedText(
        buildAnnotatedString {
            // Splits the nine padded characters 3-2-4 around two dashes;
            // AnnotatedString.subSequence keeps the dimmed span on the placeholder positions.
            append(numberWithMask.subSequence(0,3))
            append("-")
            append(numberWithMask.subSequence(3,5))
            append("-")
            append(numberWithMask.subSequence(5,9))
        }, MaskLayoutThree(trimmed.length)
    )
}
