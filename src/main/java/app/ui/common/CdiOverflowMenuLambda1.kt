/*
 * Draws the vertical three-dot overflow icon with a localized content description taken from
 * string resources, and is reached through CdiOverflowMenuSingletons.lambda1.
 */
package app.ui.common

import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zalrolin.android.R
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.MoreVert

/**
 * Overflow menu icon tinted with the current content color.
 */
internal object CdiOverflowMenuLambda1 {
  @Composable public fun content() {
    // The tint reads LocalContentColor during composition, so the icon follows the content color
    // of whatever encloses it.
    Icon(
          imageVector = Icons.Outlined.MoreVert,
          contentDescription = stringResource(R.string.overflow_menu_description),
          tint = LocalContentColor.current,
        )
  }
}
