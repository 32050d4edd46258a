/*
 * Holds composable lambdas for RoundedBox: an empty slot, a chat CircleIcon, and a wrapper that
 * draws a RoundedBox centred in a box with 32 dp padding on the background colour.
 */
package app.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Chat
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material.MaterialTheme
import app.ui.icons.CircleIcon
import com.zalrolin.android.R

internal object RoundedBoxLambdas {
    /**
     * Has an empty body, so calling it draws nothing.
     */
    internal val lambda1: @Composable () -> Unit = {
    }
    internal val lambda2: @Composable () -> Unit = {
        CircleIcon(Icons.Filled.Chat, R.string.chat_now)
    }

    internal val lambda3: @Composable () -> Unit = {
        Box(
            modifier =
                Modifier
                .background(MaterialTheme.colors.background)
                .padding(32.dp),
            contentAlignment = Alignment.Center
        ) {
            // The same chat_now resource is used for the box text and for the icon given as its
            // content.
            RoundedBox(textRes = R.string.chat_now, content = lambda2)
        }
    }
}
