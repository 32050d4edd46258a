/*
 * Renders a table of also-ran runners in Compose. A header row appears only when the list is
 * non-empty, then each runner gets a row followed by a light-gray divider. A row shows a saddle
 * cloth stretched to the row's height, a weighted column with the horse name and optional jockey
 * and trainer lines, and an optional stable indicator. The click callback is passed unchanged from
 * the table to each row and is called from the stable indicator's lambda.
 */
package app.races.payout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.race.AlsoRan
import app.ui.common.SaddleCloth
import affiliate.theme.tableHeaderBackground
import affiliate.theme.tableText
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.TrackType
import brinezo.StableIndicator

@Composable
fun AlsoRanDataRow(
    runner: AlsoRan,
    trackType : TrackType,
    showStable: Boolean = false,
    onRowClick: (Long, String, String, String) -> Unit = { _, _, _, _ -> }
) {
    // The row is sized to its tallest child's minimum intrinsic height, so the saddle cloth's
    // fillMaxHeight matches the text column's height rather than filling unbounded space.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .background(MaterialTheme.colors.surface),
        verticalAlignment = Alignment.CenterVertically
    ) {
        SaddleCloth(
            modifier = Modifier.fillMaxHeight(),
            runner.programNumber,
            trackType,
            runner.programNumberValue,
            runner.postPosition.toString(), 10.sp
        )

        // Weight 1f gives this column all width left after the saddle cloth, the stable indicator
        // and the trailing spacer.
        Column(Modifier.padding(8.dp).weight(1f)) {
            Text(
                text = runner.horseName,
                color = MaterialTheme.colors.tableText,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Start)
            // An empty jockey or trainer name drops that line, so the row gets shorter rather than
            // showing a blank line.
            if (runner.jockeyName.isNotEmpty()) {
                Text(
                    text = runner.jockeyName,
                    color = MaterialTheme.colors.tableText,
                    textAlign = TextAlign.Start)
            }
            if (runner.trainerName.isNotEmpty()) {
                Text(text = runner.trainerName,
                    color = MaterialTheme.colors.tableText,
                    textAlign = TextAlign.Start)
            }
        }
        if (showStable) {
            StableIndicator(runner.isInStable) {
                // A null runnerId makes the indicator's action do nothing. Otherwise the callback
                // receives the id as a Long, then the horse name, where bred and yoB, in that
                // order.
                runner.runnerId?.let {
                    onRowClick(
                        it.toLong(),
                        runner.horseName, runner.whereBred, runner.yoB
                    )
                }
            }
        }
        // Keeps an 8dp gap at the row's trailing edge whether or not the indicator is shown.
        Spacer(Modifier.width(8.dp))
    }
}

@Composable
fun AlsoRansHeader() {
    Row(
        modifier = Modifier
            .fillMaxWidth()

            .background(MaterialTheme.colors.tableHeaderBackground)
    ) {
        // The header has a single weighted cell holding the finish-order label across the full
        // width.
        ResultsListHeader(stringResource(id = R.string.race_result_finish_order), modifier = Modifier.weight(1f))
    }
}

@Composable
fun AlsoRansTable(runners: List<AlsoRan>, trackType : TrackType,
                   showStable: Boolean = false, onRowClick: (Long, String, String, String) -> Unit = { _, _, _, _ -> }){
    Column(Modifier.fillMaxSize()) {
        // For an empty list nothing is drawn at all, not even the header.
        if (runners.any()) {
            AlsoRansHeader()
        }
        runners.forEach { runner ->
            AlsoRanDataRow(runner, trackType, showStable, onRowClick = onRowClick)
            // Thickness 0.dp equals Dp.Hairline, which Material's Divider draws as a one-pixel
            // line.
            Divider(color = Color.LightGray, thickness = 0.dp)
        }
    }
}
