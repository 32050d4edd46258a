/*
 * Keeps one lambda, created once, that draws AccountStepLambda as composable content.
 */
package ui.auth.registration

import androidx.compose.runtime.Composable

internal object AccountStepSingletons {
  val accountStepLambda: @Composable () -> Unit = { AccountStepLambda() }

}
