/*
 * Shows a read-only text field that opens a menu of states when pressed, and writes the chosen
 * state's code into the shared InputState. The field reports its measured size, which sets the
 * menu's width. Error text and error styling appear only while the menu is closed and the state is
 * invalid.
 */
package app.ui.forms

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import com.zalrolin.android.data.enums.UnitedStates
import forms.InputState

@Composable
fun UnitedStatesDropdown(
    label: String,
    modifier: Modifier = Modifier,
    state: InputState = remember { InputState("") },
) {
    // Drives both the menu's visibility and whether the error display is suppressed.
    var expanded by remember { mutableStateOf(false) }
    // Held in pixels from onGloballyPositioned and converted to dp when the menu's width is set.
    var textFieldSize by remember { mutableStateOf(Size.Zero) }
    val interactionSource = remember { MutableInteractionSource() }

    // Pressing the read-only field opens the menu.
    if (interactionSource.collectIsPressedAsState().value && !expanded) {
        // The !expanded guard writes this state only once per press, instead of on every
        // recomposition while the press lasts.
        expanded = true
    }

    Box(modifier = modifier) {
        val errorText =
            remember(expanded, state.isValid()) {
                // Null hides the message, so text shows only when the menu is closed and the state
                // is invalid; the value is recomputed only when either key changes.
                if (!expanded && !state.isValid()) state.getLastValid() else null
            }
        val showError =
            remember(expanded, state.isValid()) {
                !expanded && !state.isValid()
            }

        // With readOnly the user can't type, so the shared interactionSource is the only way the
        // press opens the menu.
        textField(
            label = label,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .onGloballyPositioned { coordinates ->
                        textFieldSize = coordinates.size.toSize()
                    },
            inputState = state,
            readOnly = true,
            interactionSource = interactionSource,
            trailingIcon = { validatedInputIcon(state, !expanded) },
            errorMessage = errorText,
            isError = showError,
        )

        // The menu takes the width of the text field.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier =
                Modifier
                    .height(250.dp)
                    .width(with(LocalDensity.current) { textFieldSize.width.toDp() }),
        ) {
            // Each item displays fullName but stores code, then closes the menu.
            UnitedStates.states.forEach { unitedStates ->
                DropdownMenuItem(onClick = {
                    expanded = false
                    state.onValueChange(unitedStates.code)
                }) {
                    Text(unitedStates.fullName)
                }
            }
        }
    }
}
