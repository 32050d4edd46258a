package app.ui.common

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Sample info view with a title, subtitle, icon and action buttons.
 */
internal object CdiInfoViewLambda8 {
  @Composable public fun content() {
    // Fills the whole screen, and the subtitle, icon and buttons reuse the shared singleton
    // lambdas.
    CdiInfoView(title="WELCOME TO EXAMPLEBET",
          details=CdiInfoViewSingletons.lambda6,
          icon=CdiInfoViewSingletons.lambda5,
          actions=CdiInfoViewSingletons.lambda7,
          modifier=Modifier
            .fillMaxSize(),
        )
  }
}
