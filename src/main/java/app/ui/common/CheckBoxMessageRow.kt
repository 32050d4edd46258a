/*
 * Lays out a checkbox and caller-supplied content side by side across the full width. Checked
 * state is held by the caller: the checkbox shows the checked value it is given and reports taps
 * through onCheckedChange, so the caller must update checked for the box to change.
 */
package app.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color

/**
 *    A full-width row with a scaled checkbox followed by the given content.
 */
@Composable
fun drawCheckBoxMessageRow(
    modifier: Modifier = Modifier,
    checked: Boolean,
    enabled: Boolean = true,
    color: Color = MaterialTheme.colors.surface,
    weight: Float = 1.2f,
    content: @Composable () -> Unit = {},
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    onCheckedChange: (Boolean) -> Unit = {},
) {
    // fillMaxWidth is chained after the caller's modifier, so the row fills whatever width that
    // modifier leaves it.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = verticalAlignment,
    ) {
        // weight is used as a draw scale, not a layout weight: the default 1.2f draws the box 20%
        // larger while it keeps its unscaled layout size. The color argument sets only the
        // checkmark; the unchecked border comes from the theme's secondary colour.
        Checkbox(checked = checked,
            onCheckedChange = onCheckedChange,
            modifier = Modifier.scale(weight),
            enabled = enabled,
            colors = CheckboxDefaults.colors(
                uncheckedColor = MaterialTheme.colors.secondary,
                checkmarkColor = color
            )
        )
        // Content is placed directly after the checkbox with no spacer between them.
        content()
    }
}
