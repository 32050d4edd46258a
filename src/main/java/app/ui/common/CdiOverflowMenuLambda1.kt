package app.ui.common

import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zalrolin.android.R

/**
 * Overflow menu icon tinted with the current content color.
 */
internal object CdiOverflowMenuLambda1 {
  @Composable public fun content() {
    // The tint follows the content color of the enclosing component, and the description comes
    // from a string resource.
    Icon(
          imageVector = m0.h_2.a(k0.a_2.b_2.a),
          contentDescription = stringResource(R.string.overflow_menu_description),
          tint = LocalContentColor.current,
        )
  }
}
