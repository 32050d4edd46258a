/*
 * Draws a flat chip: a Surface with the theme's small shape and no elevation that paints the
 * background and sets the content color, around caller content in a start-aligned Box.
 */
package app.ui.common

import affiliate.theme.onTertiaryAccent
import affiliate.theme.resolveContentColor
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Default parameters are evaluated in order, so contentColor is derived from whatever
 * backgroundColor is passed unless it is given explicitly.
 */
@Composable
fun CdiChip(
    modifier: Modifier = Modifier,
    backgroundColor: Color = MaterialTheme.colors.onTertiaryAccent,
    contentColor: Color = backgroundColor.resolveContentColor(),
    content: @Composable () -> Unit
) {
    Surface(
        modifier = modifier,
        shape = MaterialTheme.shapes.small,
        color = backgroundColor,
        contentColor = contentColor,
        elevation = 0.dp
    ) {
        // The padding sits inside the Surface, so the background also covers the 5dp side inset.
        Box(
            contentAlignment = Alignment.CenterStart,
            modifier = Modifier.padding(horizontal = 5.dp)
        ) {
            content()
        }
    }
}
