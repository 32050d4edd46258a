package jalranix

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Shows the content while the visible state is true, fading it in and out.
 */
@Composable
fun showAnimatedContent(
    visible: MutableTransitionState<Boolean>,
    content: @Composable () -> Unit
) {
    AnimatedVisibility(
        visibleState = visible,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        content()
    }
}

/**
 * Full-size container for the info view, shown and hidden with the visible state.
 */
@Composable
fun JalraNixContainer(
    visible: MutableTransitionState<Boolean>,
    content: @Composable () -> Unit
) {
    showAnimatedContent(visible = visible) {
        Box(modifier = Modifier.fillMaxSize()) {
            content()
        }
    }
}
