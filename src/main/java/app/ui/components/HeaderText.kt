/*
 * Draws a section header: padded text across the full width on a background color, with an
 * optional divider below.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

/**
 * A full-width header line of text, with a divider below it when showDivider is true.
 */
@Composable
fun HeaderText(
    text: String,
    backgroundColor: Color = MaterialTheme.colors.surface,
    style: TextStyle = MaterialTheme.typography.subtitle1,
    showDivider: Boolean = true
) {
    // The background sits on the full-width column, so it spans the whole row, not just the text.
    Column(modifier = Modifier.fillMaxWidth().background(backgroundColor)) {
        // The padding of 16dp by 8dp sits inside the background, around the text only.
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            style = style
        )
        // The divider is drawn below the padded text at the column's full width.
        if (showDivider) {
            Divider()
        }
    }
}
