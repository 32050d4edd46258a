package forms

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import app.ui.forms.errorText
import app.util.getEmpty

/**
 * The input's last error message under its field, shown while the input is invalid and, unless
 * showWhileFocused, only once the field has lost focus.
 */
@Composable
fun InputErrorMessage(inputState: InputState, showWhileFocused: Boolean = false) =
    errorText(if (!inputState.isValid && (showWhileFocused || !inputState.isFocused)) inputState.lastValid else null)

/**
 * A trailing icon that clears the input's text.
 */
fun clearTextIcon(inputState: InputState): @Composable () -> Unit = {
    IconButton(onClick = { inputState.onValueChange(String.getEmpty()) }) {
        Icon(Icons.Filled.Clear, contentDescription = null)
    }
}
