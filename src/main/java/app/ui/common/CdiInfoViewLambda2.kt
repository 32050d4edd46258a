/*
 * Composable that emits nothing, reached through CdiInfoViewSingletons.lambda2, which takes no
 * receiver.
 */
package app.ui.common

import androidx.compose.runtime.Composable

/**
 * Empty content slot.
 */
internal object CdiInfoViewLambda2 {
  @Composable public fun content() {
  }
}
