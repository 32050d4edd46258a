/*
 * Renders exotic payouts as a three-column table of pool type, runners (the payout's finishOrder)
 * and formatted payout amount. ExoticsPayoutTable shows the ExoticsPayoutHeader only when the list
 * has entries. It then adds one ExoticPayoutRow per payout, each followed by a light-gray Divider.
 * The header and the rows use the same 0.33 weights and the same Start/Center/End alignment, so
 * each label sits over its column.
 */
package app.races.payout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.race.ExoticPayout
import app.util.formatCurrency
import affiliate.theme.getAdaptiveAccent
import affiliate.theme.getDefaultTone

@Composable
fun ExoticsPayoutHeader() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(getDefaultTone(MaterialTheme.colors))
    ) {
        // Each column weighs 0.33. A Row splits width by each weight over the total of 0.99, so
        // every column gets exactly one third, and the row cells below repeat these weights and
        // alignments to stay under these labels.
        ResultsListHeader("Pool Type", modifier = Modifier
            .weight(0.33f), textAlign = TextAlign.Start)
        ResultsListHeader("Runners", modifier = Modifier
            .weight(0.33f), textAlign = TextAlign.Center)
        ResultsListHeader("Payout", modifier = Modifier
            .weight(0.33f), textAlign = TextAlign.End)
    }
}

@Composable
fun ExoticsPayoutTable(
    exoticPayouts: List<ExoticPayout>
) {
    Column(modifier = Modifier.fillMaxSize()) {
        // An empty list shows neither the header nor any rows, leaving only the empty Column.
        if (exoticPayouts.isNotEmpty()) {
            ExoticsPayoutHeader()
        }
        // Every payout gets its row and then a Divider, so the last row is followed by one too.
        exoticPayouts.forEach {
            ExoticPayoutRow(exoticRow = it)
            Divider(thickness = 0.dp, color = Color.LightGray)
        }
    }
}

@Composable
fun ExoticPayoutRow(exoticRow: ExoticPayout) {
    // Each row has a fixed 48dp height with its text centred vertically, on the surface colour
    // rather than the header's default tone.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .background(MaterialTheme.colors.surface)
    ) {
        Text(
            exoticRow.poolType,
            modifier = Modifier
                .padding(8.dp)
                .weight(0.33f),
            color = MaterialTheme.colors.getAdaptiveAccent(),
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Start
        )
        Text(
            exoticRow.finishOrder,
            modifier = Modifier
                .padding(8.dp)
                .weight(0.33f),
            color = MaterialTheme.colors.getAdaptiveAccent(),
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center
        )
        Text(
            exoticRow.payout.formatCurrency(),
            modifier = Modifier
                .padding(8.dp)
                .weight(0.33f),
            color = MaterialTheme.colors.getAdaptiveAccent(),
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.End
        )
    }
}
