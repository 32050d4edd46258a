/*
 * Composes a 10 dp circle icon, tinted with the theme's colorBlack and labelled by a string
 * resource, only while the tab's showRedDot is true.
 */
package brinezo

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zalrolin.android.R
import app.state2.BrineZoTab
import affiliate.theme.colorBlack
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Circle

/** Icon slot of a stable alerts tab: draws the red dot while the tab asks for it. */
internal class RedDotLambda(private val tab: BrineZoTab) {
    @Composable
    operator fun invoke() {
        // When the flag is false, no icon is composed at all and the slot stays empty.
        if (tab.showRedDot) {
            Icon(
                imageVector = Icons.Default.Circle,
                contentDescription = stringResource(R.string.stable_alerts_red_dot_description),
                modifier = Modifier.size(10.dp),
                tint = MaterialTheme.colors.colorBlack
            )
        }
    }
}
