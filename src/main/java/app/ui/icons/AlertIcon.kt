/*
 * Draws an alert icon, outlined by default or filled when isFilled is set, and tinted with the
 * theme's error color unless the caller passes another tint.
 */
package app.ui.icons

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.R

@Composable
fun AlertIcon(
    modifier: Modifier = Modifier,
    tint: Color = MaterialTheme.colors.error,
    isFilled: Boolean = false
) {
    // Only the drawable changes with isFilled; the content description stays the same error string
    // for both shapes.
    Icon(
        painter = painterResource(
            if (isFilled) R.drawable.ic_alert_filled else R.drawable.ic_alert_outline
        ),
        contentDescription = stringResource(R.string.error_icon),
        modifier = modifier,
        tint = tint
    )
}
