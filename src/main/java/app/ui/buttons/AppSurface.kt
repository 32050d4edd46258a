/*
 * Wraps a Material Surface so that content drawn on the theme's background color can read a
 * matching foreground color from LocalAffiliateColors. The provider sits outside the Surface, so
 * its value reaches everything in content, and tonalElevation is passed on as the Surface's plain
 * elevation.
 */
package app.ui.buttons

import androidx.compose.foundation.BorderStroke
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import affiliate.theme.LocalAffiliateColors
import affiliate.theme.resolveContentColor

@Composable fun AppSurface(
    modifier: Modifier = Modifier,
    shape: Shape = RectangleShape,
    color: Color = MaterialTheme.colors.surface,
    contentColor: Color = resolveContentColor(color),
    border: BorderStroke? = null,
    tonalElevation: Dp = 0.dp,
    content: @Composable () -> Unit,
) {
    // Descendants get a theme color only on background-colored surfaces
    val providedColor = if(color == MaterialTheme.colors.background){
        MaterialTheme.colors.onBackground
    } else Color.Unspecified
    // On any other color, Color.Unspecified is provided, which replaces a value set by an
    // enclosing AppSurface rather than inheriting it.
    CompositionLocalProvider(LocalAffiliateColors provides providedColor) {
        Surface(
            modifier = modifier,
            shape = shape,
            color = color,
            contentColor = contentColor,
            border = border,
            elevation = tonalElevation,
            content = content,
        )
    }
}
