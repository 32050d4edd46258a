/*
 * Renders one fixed sentence, which the sample info view uses as its details slot through
 * CdiInfoViewSingletons.lambda6.
 */
package app.ui.common

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/**
 * Account-created message text.
 */
internal object CdiInfoViewLambda6 {
  @Composable public fun content() {
    Text(
          text = "You account was successfully created.",
        )
  }
}
