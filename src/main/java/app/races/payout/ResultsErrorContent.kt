/*
 * Shows a full-size error state laid out by CdiInfoView, with an info icon, a title and a centred
 * description.
 */
package app.races.payout

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.ui.common.CdiInfoView

@Composable
fun ResultsErrorContent(
    modifier: Modifier = Modifier,
    title: String,
    description: String
) {
    // The icon has no content description because the title and description carry the message. The
    // description copies the ambient text style, so only its alignment changes, to centred across
    // the full width.
    CdiInfoView(
        modifier = modifier.fillMaxSize(),
        icon = {
            Icon(
                imageVector = Icons.Outlined.Info,
                contentDescription = null
            )
        },
        title = title,
        details = {
            Text(
                text = description,
                modifier = Modifier.fillMaxWidth(),
                style = LocalTextStyle.current.copy(
                    textAlign = TextAlign.Center
                )
            )
        }
    )
}
