/*
 * Lays out the ssn tooltip dialog body as one vertically scrolling column: header bar, lock icon,
 * centered title and subtitle, two headed text sections, then an okay button. The one onClick
 * callback is passed to both the header bar and the button, so both trigger the same action.
 */
package ui.auth.registration

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.buttons.cdiButton
import app.ui.common.ModalHeaderBar
import app.ui.icons.ClosedLockIcon
import com.zalrolin.android.R

/**
 * onClick defaults to NoOpAction, so callers can show the content without supplying a handler.
 */
@Composable
fun SsnToolTipDialogContent(
    onClick: () -> Unit = NoOpAction
) {
    val scrollState = rememberScrollState()
    // fillMaxSize bounds the column to the available space, so verticalScroll lets the texts
    // scroll when they are taller than that space.
    val scrollModifier = Modifier
        .fillMaxSize()
        .verticalScroll(scrollState)
    Column(
        scrollModifier
            .padding(
                horizontal = 30.dp
            )
    ) {
        Spacer(modifier = Modifier.height(30.dp))
        ModalHeaderBar(onClick = onClick)
        Spacer(modifier = Modifier.height(30.dp))
        // align works here because the icon sits in the Column's scope; it centers only the icon.
        ClosedLockIcon(
            modifier = Modifier
                .size(32.dp)
                .align(Alignment.CenterHorizontally)
        )
        Spacer(modifier = Modifier.height(16.dp))
        // fillMaxWidth is needed for TextAlign.Center to show; a content-width text box would
        // leave a short line at the start edge.
        Text(
            text = stringResource(R.string.ssn_tooltip_title),
            modifier = Modifier.fillMaxWidth(),
            style = MaterialTheme.typography.headlineSmall.copy(textAlign = TextAlign.Center)
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = stringResource(R.string.ssn_tooltip_subtitle),
            modifier = Modifier.fillMaxWidth(),
            style = LocalTextStyle.current.copy(textAlign = TextAlign.Center)
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The section headings and bodies keep the default start alignment, unlike the centered
        // title and subtitle.
        Text(
            text = stringResource(R.string.ssn_tooltip_id_verification),
            style = MaterialTheme.typography.titleMedium
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(stringResource(R.string.ssn_tooltip_id_verification_description))
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = stringResource(R.string.ssn_tooltip_irs_requirements),
            style = MaterialTheme.typography.titleMedium
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(stringResource(R.string.ssn_tooltip_irs_requirements_description))
        Spacer(modifier = Modifier.height(24.dp))
        // fillMaxWidth(0.5f) takes half the padded width, e.g. a 360dp column minus 60dp of
        // padding gives a 150dp button.
        cdiButton(
            text = stringResource(id = R.string.okay_action),
            modifier = Modifier
                .fillMaxWidth(0.5f)
                .align(Alignment.CenterHorizontally),
            onClick = onClick
        )
    }
}
