/*
 * Draws one tappable menu row: an uppercased title with an optional smaller subtitle below it,
 * stacked in a full-width padded column. The whole column is the click target and carries the
 * spoken description, so both taps and accessibility act on the row rather than on its two texts.
 */
package app.ui.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.util.empty

@Composable
fun CdiMenuListItem(
    title: String = String.empty,
    subtitle: String = String.empty,
    onClick: () -> Unit = {},
) {
    // Passing a null indication means a tap shows no ripple or press highlight, and the
    // interaction source is remembered so it survives recomposition.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = 20.dp,
                vertical = 10.dp
            )
            .semantics(mergeDescendants = false) {
                // Screen readers hear the word link and then the title as passed in, not the
                // uppercased form drawn on screen.
                contentDescription = "link $title"
            }
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title.uppercase(),
            style = MaterialTheme.typography.body1
        )
        // An empty subtitle leaves out the second Text entirely, so the row is only as tall as the
        // title plus padding.
        if (subtitle.isNotEmpty()) {
            Text(
                text = subtitle,
                style = MaterialTheme.typography.body1.copy(
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Normal
                )
            )
        }
    }
}
