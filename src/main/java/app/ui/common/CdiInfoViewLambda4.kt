/*
 * Composable that emits nothing, reached through CdiInfoViewSingletons.lambda4 as a column-scoped
 * slot.
 */
package app.ui.common

import androidx.compose.runtime.Composable

/**
 * Empty content slot.
 */
internal object CdiInfoViewLambda4 {
  @Composable public fun content() {
  }
}
