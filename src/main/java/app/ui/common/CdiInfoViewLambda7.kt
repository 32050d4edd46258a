/*
 * Stacks two full-width outlined buttons in a column, separated by a fixed 8.dp gap. The sample
 * info view uses this column as its actions slot through CdiInfoViewSingletons.lambda7. Only a
 * label and a modifier are passed to each button, with no click handler.
 */
package app.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.buttons.cdiOutlinedButton

/**
 * Two stacked action buttons.
 */
internal object CdiInfoViewLambda7 {
  @Composable public fun content() {
    Column(
          verticalArrangement = Arrangement.Top,
          horizontalAlignment = Alignment.Start,
          modifier = Modifier.fillMaxWidth(),
        ) {
          // Padding is applied after fillMaxWidth, so the button still spans the column but its
          // content sits 16.dp in from each edge.
          cdiOutlinedButton(
                text = "Fund My Account",
                modifier = Modifier
                  .align(Alignment.CenterHorizontally)
                  .fillMaxWidth()
                  .padding(horizontal = 16.dp),
              )
          Spacer(modifier = Modifier.height(8.dp),)
          cdiOutlinedButton(
                text = "Deposit Later",
                modifier = Modifier
                  .fillMaxWidth()
                  .padding(horizontal = 16.dp),
              )
        }
  }
}
