/*
 * Builds styled text where the first occurrence of linkText gets the link style and the rest gets
 * the current content color, then shows it with ClickableText, whose tap offset is checked against
 * that span before onClick runs.
 */
package app.ui.common

import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle

@Composable
public fun HyperlinkedText(
  modifier: Modifier = Modifier,
  message: String,
  linkText: String,
  style: SpanStyle = SpanStyle(color = MaterialTheme.colors.primary),
  textStyle: TextStyle =
      MaterialTheme.typography.body1.copy(
          color = LocalContentColor.current,
          textAlign = TextAlign.Left,
      ),
  clickAnywhere: Boolean = false,
  onClick: () -> Unit = {},
) {
  // indexOf gives the first match only; an empty linkText yields startIndex 0 and endIndex 0, an
  // empty span that no offset falls in.
  val startIndex: Int = message.indexOf(linkText)
  val endIndex: Int = startIndex + linkText.length
  val annotatedString = buildAnnotatedString {
    if (startIndex == -1) {
      // No hyperlink present
      append(message)
    } else {
      // Hyperlink present
      withStyle(SpanStyle(color = LocalContentColor.current)) {
        // Append text before hyperlink
        append(message.substring(0, startIndex))
      }
      if (startIndex in 0..message.length && startIndex <= endIndex && endIndex <= message.length) {
        // Append hyperlink text
        withStyle(style) { append(linkText) }
      }
      // For "Read terms" with link "terms", startIndex is 5 and endIndex 10 equals the length, so
      // no trailing segment is added.
      if (endIndex < message.length) {
        withStyle(SpanStyle(color = LocalContentColor.current)) {
          // Append text after hyperlink
          append(message.substring(endIndex, message.length))
        }
      }
    }
  }
  // The handler is rebuilt only when a key changes, including a new onClick instance.
  val onTextClick =
      remember(startIndex, endIndex, clickAnywhere, onClick) {
        { offset: Int ->
          // Only trigger onClick if clicked on the hyperlink
          if (startIndex != -1 && startIndex <= offset && offset < endIndex || clickAnywhere) {
            onClick()
          }
        }
      }
  ClickableText(
      text = annotatedString,
      modifier = modifier,
      style = textStyle,
      onClick = onTextClick,
  )
}
