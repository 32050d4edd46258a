package app.ui.common

import androidx.compose.runtime.Composable
import app.ui.icons.AlertIcon
import androidx.compose.material.MaterialTheme

/**
 * Alert icon tinted with a theme color.
 */
internal object CdiInfoViewLambda5 {
  @Composable public fun content() {
    // The tint comes from the current MaterialTheme, so it changes with the theme.
    AlertIcon(
          tint = MaterialTheme.colors.secondary,
          isFilled = true,
        )
  }
}
