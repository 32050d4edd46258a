/*
 * Holds each content object's composable as one stored lambda value, so every read returns the
 * same instance. Most fields take a ColumnScope receiver that the body ignores, while lambda2 and
 * lambda8 take none.
 */
package app.ui.common

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

internal object CdiInfoViewSingletons {
  internal val lambda1: @Composable ColumnScope.() -> Unit = @Composable {
    CdiInfoViewLambda1.content()
  }

  internal val lambda2: @Composable () -> Unit = @Composable {
    CdiInfoViewLambda2.content()
  }

  internal val lambda3: @Composable ColumnScope.() -> Unit = @Composable {
    CdiInfoViewLambda3.content()
  }

  internal val lambda4: @Composable ColumnScope.() -> Unit = @Composable {
    CdiInfoViewLambda4.content()
  }

  internal val lambda5: @Composable ColumnScope.() -> Unit = @Composable {
    CdiInfoViewLambda5.content()
  }

  internal val lambda6: @Composable ColumnScope.() -> Unit = @Composable {
    CdiInfoViewLambda6.content()
  }

  internal val lambda7: @Composable ColumnScope.() -> Unit = @Composable {
    CdiInfoViewLambda7.content()
  }

  /**
   * Renders the complete sample view, which itself reads lambda5, lambda6 and lambda7 from this
   * object.
   */
  internal val lambda8: @Composable () -> Unit = @Composable {
    CdiInfoViewLambda8.content()
  }
}
