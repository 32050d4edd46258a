/*
 * Renders up to two sections, positive then negative, each with a bold uppercased header and one
 * text block of comments. RunnerComments decides which sections appear, and commentsSpan builds
 * the text through appendStyled. In that text each comment gets a prefix from String.getBullet(),
 * and only the prefix is coloured.
 */
package app.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import affiliate.theme.AffiliatePalette
import affiliate.theme.getOnTertiaryAccent
import app.util.getBullet
import com.zalrolin.android.R

@Composable
fun RunnerComments(
  positiveComments: List<String> = emptyList(),
  negativeComments: List<String> = emptyList()
) {
  Column(
    modifier = Modifier
      .padding(0.dp)
      .fillMaxWidth()
      .background(MaterialTheme.colors.surface),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
  ) {

    // An empty list drops its whole section, header included, so two empty lists leave just the
    // bare background column.
    if (positiveComments.isNotEmpty()) {
      Column(
        modifier = Modifier.padding(10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
      ) {
        val positiveHeader = stringResource(R.string.positive_comments_title).uppercase()
        val headerColor = MaterialTheme.colors.getOnTertiaryAccent()
        Text(
          text = positiveHeader,
          color = headerColor,
          fontSize = 12.sp,
          fontWeight = FontWeight.Bold
        )
        // Passing true gives the bullets the palette tone, while the negative call below relies on
        // the false default.
        commentsSpan(positiveComments, true)
      }
    }
    if (negativeComments.isNotEmpty()) {
      Column(
        modifier = Modifier.padding(10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
      ) {
        val negativeHeader = stringResource(R.string.negative_comments_title).uppercase()
        val headerColor = MaterialTheme.colors.getOnTertiaryAccent()
        Text(
          text = negativeHeader,
          color = headerColor,
          fontSize = 12.sp,
          fontWeight = FontWeight.Bold
        )
        commentsSpan(negativeComments)
      }
    }
  }
}

@Composable
private fun commentsSpan(comments: List<String>, positive: Boolean = false) {
  val color = if (positive) {
    AffiliatePalette.defaultTone
  } else {
    // An unspecified span colour falls back to the Text's own colour.
    Color.Unspecified
  }
  // All comments join one Text and wrap as running text rather than one per line. For example,
  // ["Fast", "Late"] becomes bullet "Fast " then bullet "Late ", with a trailing space.
  val builder = AnnotatedString.Builder()
  for (comment in comments) {
    builder.appendStyled("$comment ", color)
  }
  val text = builder.toAnnotatedString()
  Text(text, fontSize = 12.sp)
}

// Appends a coloured prefix followed by the unstyled text.
private fun AnnotatedString.Builder.appendStyled(
  text: String,
  color: Color = Color.Unspecified,
  prefix: String = String.getBullet()
) {
  // Only the prefix sits inside withStyle, so the comment text keeps the Text's default colour.
  withStyle(SpanStyle(color = color)) {
    append(prefix)
  }
  append(text)
}
