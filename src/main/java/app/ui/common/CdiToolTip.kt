/*
 * Draws a label followed, after a fixed 5 dp gap, by a small clickable icon slot, for use as a
 * tooltip trigger next to text. The caller supplies the icon as content and the action as onClick;
 * the row only arranges them.
 */
package app.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

/**
 * Text colour and style default to the theme's onSurface and body1. Children are bottom-aligned by
 * default, so the 13 dp button sits level with the foot of the taller text rather than its centre.
 */
@Composable
fun drawToolTip(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.onSurface,
    textStyle: TextStyle = MaterialTheme.typography.body1,
    verticalAlignment: Alignment.Vertical = Alignment.Bottom,
    onClick: () -> Unit = {},
    content: @Composable () -> Unit = {}
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = verticalAlignment,
    ) {
        Text(
            text = text,
            color = color,
            style = textStyle,
        )
        Spacer(Modifier.width(5.dp))
        // The button is forced to 13 dp square, so whatever icon is passed as content is laid out
        // inside that small box.
        IconButton(
            onClick = { onClick() },
            modifier = Modifier.size(13.dp),
            content = { content() },
        )
    }
}
