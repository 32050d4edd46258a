/*
 * Renders one column heading of the results list inside a Row, tinted with the theme's outline
 * accent colour.
 */
package app.races.payout

import affiliate.theme.getOutlineAccent
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Composable
fun RowScope.ResultsListHeader(
    text: String,
    modifier: Modifier,
    textAlign: TextAlign = TextAlign.Start
) {
    // The caller's modifier comes first, then 8dp padding is added on every side. textAlign
    // defaults to Start.
    val headerColor = MaterialTheme.colors.getOutlineAccent()
    Text(
        text = text,
        modifier = modifier.padding(8.dp),
        color = headerColor,
        textAlign = textAlign
    )
}
