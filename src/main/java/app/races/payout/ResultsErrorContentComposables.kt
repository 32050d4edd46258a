/*
 * Exposes composable lambdas through getters. One shows a results error block with a fixed title
 * and description. The other, for a ColumnScope, draws a filled alert icon tinted with the theme's
 * error color.
 */
package app.races.payout

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import app.ui.icons.AlertIcon

object ResultsErrorContentComposables {
  val resultsSectionTitle: @Composable () -> Unit
    @Composable get() = {
      ResultsErrorContent(
        title = "RESULTS",
        description = "Results Description"
      )
    }
  
  val cdiInfoViewContent: @Composable ColumnScope.() -> Unit
    @Composable get() = {
      AlertIcon(tint = MaterialTheme.colors.error, isFilled = true)
    }
}
