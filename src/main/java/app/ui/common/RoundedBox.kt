/*
 * Draws a rounded card on the theme's surface colour whose column stacks the caller's composable,
 * an 18dp gap and an uppercased string resource label, all centred horizontally. The caller's
 * modifier sizes only the outer surface, while the inner column always fills that width with 24dp
 * of vertical padding.
 */
package app.ui.common

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * Displays an icon or other composable above and looks like this:
 *
 * |---------------|
 * |     ICON      |   <- composable
 * |---------------|
 * | HEADER LABEL  |    <- label resource ID
 * |---------------|
 */
@Composable
fun RoundedBox(
  modifier: Modifier = Modifier,
  @StringRes textRes: Int,
  content: @Composable () -> Unit = {}
) {
  Surface(
    modifier = modifier,
    shape = RoundedCornerShape(8.dp),
    color = MaterialTheme.colors.surface
  ) {
    Column(
      modifier = Modifier
        .fillMaxWidth()
        .padding(vertical = 24.dp),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.CenterHorizontally
    ) {
      // Content runs first, so even the empty default leaves the spacer above the label.
      content.invoke()
      Spacer(modifier = Modifier.height(18.dp))
      Text(
        stringResource(textRes).uppercase(),
        style = MaterialTheme.typography.body1
      )
    }
  }
}
