package app.ui.common

import androidx.compose.foundation.layout.Row
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import app.util.getEmpty

/**
 * A text with a clickable link part. The link is found inside the text, or follows it when the
 * text does not hold it. label/text/preText name the text and clickableText/linkText/titleCheckText
 * the link, as each caller calls them. The callers that pass showCheckBox format the link into their
 * label (the terms beside drawCheckBoxMessageRow's box, "reset here"): the row draws no box of its
 * own, and its text is the label as given. Tapping the link calls onClicked.
 */
@Composable
fun CheckBoxTextRow(
    modifier: Modifier = Modifier,
    label: String = String.getEmpty(),
    text: String = label,
    preText: String = text,
    clickableText: String = String.getEmpty(),
    linkText: String = clickableText,
    titleCheckText: String = linkText,
    textStyle: TextStyle = MaterialTheme.typography.body1.copy(
        color = LocalContentColor.current,
        textAlign = TextAlign.Left,
    ),
    showCheckBox: Boolean = false,
    checked: Boolean = false,
    onCheckedChange: () -> Unit = {},
    onClicked: () -> Unit = onCheckedChange,
) {
    val message = if (showCheckBox || preText.contains(titleCheckText)) preText else "$preText $titleCheckText"
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        HyperlinkedText(message = message, linkText = titleCheckText, textStyle = textStyle, onClick = onClicked)
    }
}
