/*
 * Wraps screen content in an AppSurface that fills the available size, in two variants: FullScreen
 * passes no extra modifier, while InsetScreen paints the theme background and pads for the status
 * bar, navigation bar and on-screen keyboard. Both delegate to the private Screen, which appends
 * fillMaxSize to whatever modifier it receives.
 */
package app.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.buttons.AppSurface
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding

@Composable
fun FullScreen(content: @Composable () -> Unit) {
    Screen { content() }
}

@Composable
fun InsetScreen(content: @Composable () -> Unit) {
    // The background is set on the innermost modifier, and the inset paddings are then applied around
    // it.
    Screen(
        modifier = Modifier.background(MaterialTheme.colors.background).statusBarsPadding().navigationBarsPadding().imePadding()
    ) {
        content()
    }
}

@Composable
private fun Screen(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // fillMaxSize is chained after the caller's modifier, so for InsetScreen it fills the space
    // left inside the inset paddings.
    val mod = modifier.fillMaxSize()

    AppSurface(mod) {
        content()
    }
}
