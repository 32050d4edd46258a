/*
 * Wraps a ToolTipIcon, tinted with the theme's primary color, in an object that is called like a
 * composable function.
 */
package ui.auth.registration

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import app.ui.icons.ToolTipIcon

internal object AccountStepLambda {
  @Composable
  operator fun invoke() = ToolTipIcon(tint = MaterialTheme.colors.primary)
}
