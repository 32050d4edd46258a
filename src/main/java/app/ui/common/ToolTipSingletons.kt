/*
 * Keeps two composable lambdas in an object so each is built once: an icon and a fixed-text
 * tooltip.
 */
package app.ui.common

import androidx.compose.runtime.Composable
import app.ui.icons.ToolTipIcon

object ToolTipSingletons {
  val toolTipLambda1: @Composable () -> Unit = { ToolTipIcon() }
  val toolTipLambda2: @Composable () -> Unit = {
    drawToolTip("Why do we need this?")
  }
}
