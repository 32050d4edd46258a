/*
 * Draws full-width header rows with a background color, header text and an optional trailing
 * content slot. ListHeader is a shortcut that fixes the text style and passes no content or click
 * handler. ListHeaderWithContent builds the row, decides whether it reacts to taps, and picks the
 * horizontal spacing of its children.
 */
package app.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.clickable
import androidx.compose.foundation.background
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import affiliate.theme.getDefaultAccent

@Composable
fun ListHeader(
    headerText: String,
    backgroundColor: Color = MaterialTheme.colors.getDefaultAccent(),
    headerTextColor: Color = LocalContentColor.current
) {
    // Uses h4 with weight forced to Normal and the given color, so this header never gets trailing
    // content or a click handler.
    ListHeaderWithContent(headerText = headerText, backgroundColor = backgroundColor, textStyle = MaterialTheme.typography.h4.copy(color = headerTextColor, fontWeight = FontWeight.Normal))
}

@Composable
fun ListHeaderWithContent(
    headerText: String,
    content: (@Composable RowScope.() -> Unit)? = null,
    backgroundColor: Color = MaterialTheme.colors.getDefaultAccent(),
    textStyle: TextStyle = MaterialTheme.typography.h4.copy(color = LocalContentColor.current),
    isHeaderTextRightAligned: Boolean = true,
    contentPadding: PaddingValues = PaddingValues(horizontal = 16.dp, vertical = 5.dp),
    onClick: (() -> Unit)? = null
) {
    // When onClick is null an empty Modifier is used, so the row gets no click handling or ripple.
    val clickableModifier = onClick?.let { Modifier.clickable(onClick = it) } ?: Modifier

    Row(
        horizontalArrangement = if (isHeaderTextRightAligned) Arrangement.SpaceAround else Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor)
            .then(clickableModifier)
            .padding(contentPadding)
    ) {
        Text(text = headerText, style = textStyle)
        content?.let {
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                it()
                // The trailing 8dp spacer leaves a gap after the content, inside its inner row.
                Spacer(modifier = Modifier.width(8.dp))
            }
        }
    }
}
