package app.ui.common

import androidx.compose.runtime.Composable

/**
 * Overflow menu with all default arguments.
 */
internal object CdiOverflowMenuLambda2 {
  @Composable public fun content() {
    // Every parameter takes its default, so behavior follows cdiOverflowMenu's defaults.
    CdiOverflowMenu()
  }
}
