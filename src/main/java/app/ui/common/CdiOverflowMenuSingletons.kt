/*
 * Keeps the overflow icon and a default-argument overflow menu as single reusable lambda
 * instances.
 */
package app.ui.common

import androidx.compose.runtime.Composable

internal object CdiOverflowMenuSingletons {
  internal val lambda1: @Composable () -> Unit = @Composable {
    CdiOverflowMenuLambda1.content()
  }

  internal val lambda2: @Composable () -> Unit = @Composable {
    CdiOverflowMenuLambda2.content()
  }
}
