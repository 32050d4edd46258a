/*
 * Provides shared pieces of the registration steps: a centred title with an optional bold
 * subtitle, and a footer with a bold message and a login hyperlink whose click is passed back to
 * the caller. None of these composables keeps state. Text comes from arguments or string
 * resources, and sizes come from the MaterialTheme typography.
 */
package ui.auth.registration

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.util.empty
import app.ui.common.HyperlinkedText
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import com.zalrolin.android.R

@Composable
fun AdditionalTextCard() {
}

@Composable
fun RegistrationContentTitle(title: String, subtitle: String = String.empty()) {
    Column(Modifier) {
        Text(title,
             modifier = Modifier.fillMaxWidth(),
             style = MaterialTheme.typography.h6,
             textAlign = TextAlign.Center)

        // The spacer and the subtitle are added together, so a call with only a title leaves no
        // 12dp gap under it.
        if (subtitle.isNotEmpty()) {
            Spacer(Modifier.height(12.dp))
            Text(subtitle,
                 modifier = Modifier.fillMaxWidth(),
                 style = MaterialTheme.typography.body1,
                 fontWeight = FontWeight.Bold,
                 textAlign = TextAlign.Center)
        }
    }
}

@Composable
fun RegistrationFooter(onLoginClick: () -> Unit = {}) {
    Column(Modifier) {
        Text(stringResource(R.string.registration_address_step_footer_message),
             modifier = Modifier.fillMaxWidth(),
             style = MaterialTheme.typography.body2,
             fontWeight = FontWeight.Bold,
             textAlign = TextAlign.Center)
        Spacer(Modifier.height(15.dp))
        // Centring is set inside the copied subtitle1 style, matching the centred message above.
        HyperlinkedText(Modifier.fillMaxWidth(),
                        stringResource(R.string.registration_login_message),
                        stringResource(R.string.registration_login_link_label),
                        textStyle = MaterialTheme.typography.subtitle1.copy(textAlign = TextAlign.Center),
                        onClick = onLoginClick)
    }
}
