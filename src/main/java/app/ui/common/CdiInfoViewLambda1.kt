/*
 * Composable that emits nothing, reached through CdiInfoViewSingletons.lambda1 as a column-scoped
 * slot.
 */
package app.ui.common

import androidx.compose.runtime.Composable

/**
 * Empty content slot.
 */
internal object CdiInfoViewLambda1 {
  @Composable public fun content() {
  }
}
