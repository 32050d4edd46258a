/*
 * Holds one empty composable lambda and hands out that same instance.
 */
package app.ui.common

import androidx.compose.runtime.Composable

internal object RuntimePermissionSingletons {
  private val lambda1: @Composable () -> Unit = @Composable {
  }

  fun getRuntimePermissionLambda1(): @Composable () -> Unit = lambda1
}
