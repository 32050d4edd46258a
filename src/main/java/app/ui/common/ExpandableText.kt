/*
 * Limits a message to maxLines, and when the message does not fit, swaps in a shortened copy that
 * ends in a tappable link. The first pass always draws plain Text. Its layout callback records
 * where the last allowed line ends and sets the flag, which recomposes into HyperlinkedText. A new
 * message clears the flag.
 */
package app.ui.common

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import com.zalrolin.android.R

@Composable
fun ExpandableText(
    modifier: Modifier = Modifier,
    message: String,
    linkText: String = stringResource(R.string.expert_picks_more_link_text),
    maxLines: Int = 1,
    onClick: () -> Unit = {},
) {
    var expanded by remember(message) { mutableStateOf(false) }
    var truncationIndex by remember { mutableStateOf(0) }

    if (expanded) {
        // Example: truncationIndex 59 and a 4-character link keep 60 characters, drop 8, trim,
        // then add a space and the link, giving at most 57 characters.
        val text = message.substring(0, truncationIndex + 1)
            .dropLast(linkText.length + 4) // leaves room for the link text on the last visible line
            .trim() + " " + linkText
        HyperlinkedText(
            modifier = modifier,
            message = text,
            linkText = linkText,
            style = SpanStyle(
                color = MaterialTheme.colors.primary,
                fontWeight = FontWeight.Normal
            ),
            clickAnywhere = true,
            onClick = onClick
        )
    } else {
        Text(
            text = message,
            modifier = modifier,
            overflow = TextOverflow.Ellipsis,
            maxLines = maxLines,
            onTextLayout = { textLayoutResult ->
                // Remember where the visible text ends once it no longer fits
                if (textLayoutResult.hasVisualOverflow) {
                    expanded = true
                    // visibleEnd true gives the offset just after the last visible character on
                    // line maxLines - 1, the final allowed line.
                    truncationIndex = textLayoutResult.getLineEnd(maxLines - 1, visibleEnd = true)
                }
            }
        )
    }
}
