/*
 * Composable that emits nothing, reached through CdiInfoViewSingletons.lambda3 as a column-scoped
 * slot.
 */
package app.ui.common

import androidx.compose.runtime.Composable

/**
 * Empty content slot.
 */
internal object CdiInfoViewLambda3 {
  @Composable public fun content() {
  }
}
