/*
 * Builds the labeled rows of a claimed-offer summary. OfferSummaryItem resolves a string-resource
 * title and an optional value, upper-cases both and passes them to OfferSummaryLabeledText. That
 * function puts the value in body text inside OfferSummarySection, which supplies the shared
 * spacing, the label style and a bottom divider, so all rows built this way share one layout.
 */
package app.offers.claimedsummary

import affiliate.theme.getDefaultAccent
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.util.getEmpty

@Composable
fun OfferSummaryItem(
    @StringRes
    title: Int,
    value: String? = null,
) {
    OfferSummaryLabeledText(
        label = stringResource(title).uppercase(),
        content = value?.uppercase() ?: String.getEmpty()
    )
}

@Composable
fun OfferSummaryLabeledText(
    label: String,
    content: String
) {
    OfferSummarySection(label = label) {
        Text(
            text = content,
            style = MaterialTheme.typography.body1,
            modifier = Modifier.padding(horizontal = 16.dp),
        )
    }
}

/**
 * Callers with custom content can use this directly. The default empty slot yields just a label
 * and the divider.
 */
@Composable
fun OfferSummarySection(
    label: String,
    content: @Composable () -> Unit = {},
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Each section has 24 dp above the label, 4 dp between label and content, and 16 dp below
        // the content. It ends with a 1 dp full-width divider in the theme's default accent
        // colour.
        Spacer(Modifier.height(24.dp))
        Text(
            text = label,
            style = MaterialTheme.typography.subtitle1,
            modifier = Modifier.padding(horizontal = 16.dp),
        )
        Spacer(Modifier.height(4.dp))
        content()
        Spacer(Modifier.height(16.dp))
        Spacer(
            modifier = Modifier
                .height(1.dp)
                .fillMaxWidth()
                .background(color = MaterialTheme.colors.getDefaultAccent())
        )
    }
}
