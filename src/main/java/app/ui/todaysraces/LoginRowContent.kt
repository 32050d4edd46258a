/*
 * Composable content for a full-width sign-in prompt: it shows the message string with the sign-in
 * link text and runs the supplied handler when the link is clicked.
 */
package app.ui.todaysraces

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.ui.common.HyperlinkedText
import com.zalrolin.android.R

class LoginRowContent(private val onClick: () -> Unit) : @androidx.compose.runtime.Composable () -> Unit {

    @androidx.compose.runtime.Composable
    override fun invoke() {
        // The body1 style is copied with the current LocalContentColor, so the text takes the
        // colour of its surroundings, and centre alignment is applied.
        HyperlinkedText(modifier = Modifier.fillMaxWidth(), message = stringResource(R.string.todays_races_favorites_info_login), linkText = stringResource(R.string.sign_in), textStyle = MaterialTheme.typography.body1.copy(color = LocalContentColor.current, textAlign = TextAlign.Center), onClick = onClick)
    }
}
