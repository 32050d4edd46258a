package app.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.buttons.AppSurface
import y.p0_2

@Composable
fun FullScreen(content: @Composable () -> Unit) {
    Screen { content() }
}

@Composable
fun InsetScreen(content: @Composable () -> Unit) {
    // The background is set on the innermost modifier, and the p0_2 calls are then applied around
    // it.
    Screen(
        modifier = p0_2.a(
            p0_2.b(
                p0_2.c(
                    Modifier.background(MaterialTheme.colors.background)
                )
            )
        )
    ) {
        content()
    }
}

@Composable
private fun Screen(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // fillMaxSize is appended after the caller's modifier chain, so the caller's modifiers come
    // first in the chain.
    val mod = modifier.fillMaxSize()

    AppSurface(mod) {
        content()
    }
}
