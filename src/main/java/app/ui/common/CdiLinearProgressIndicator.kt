/*
 * Shows a determinate Material progress bar with a fixed light-gray track; progress is the filled
 * fraction from 0 to 1.
 */
package app.ui.common

import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun CdiLinearProgressIndicator(
    modifier: Modifier,
    color: Color,
    progress: Float
) {
    LinearProgressIndicator(
        progress = progress,
        modifier = modifier,
        color = color,
        backgroundColor = Color.LightGray
    )
}
