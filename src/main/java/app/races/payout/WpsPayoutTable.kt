/*
 * Renders a win/place/show payout table with Compose. WpsPayoutTable draws a header only when
 * there are payouts, then, for each payout, a WpsPayoutRow followed by a divider. A row holds a
 * saddle cloth, a runner cell and three payout cells. Columns line up because the header and the
 * rows use the same weights: 0.4 for the runner, and 0.2 each for win, place and show.
 */
package app.races.payout

import affiliate.theme.adaptiveAccent
import affiliate.theme.defaultOnAccent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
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
import app.race.WpsPayout
import app.ui.common.SaddleCloth
import app.util.empty
import app.util.toDisplayString
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.R
import java.math.BigDecimal

@Composable
fun WpsPayoutTable(
    wpsPayouts: List<WpsPayout>,
    trackType: TrackType
) {
    Column(modifier = Modifier.fillMaxSize()) {
        // An empty list draws nothing at all, not even the header row.
        if (wpsPayouts.isNotEmpty()) WpsPayoutHeader()

        wpsPayouts.forEach { wpsPayout ->
            WpsPayoutRow(wpsPayout, trackType)
            // A divider follows every row, including the last one.
            Divider(color = Color.LightGray, thickness = 0.dp)
        }
    }
}

@Composable
fun WpsPayoutHeader() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = MaterialTheme.colors.defaultOnAccent),
    ) {
        // This column takes a fixed width rather than a weight. The rest of the width is then
        // split 0.4/0.2/0.2/0.2 among the other headers, the same split used by the row cells
        // below.
        ResultsListHeader(
            stringResource(R.string.pools_sort_number),
            Modifier.width(26.dp),
            TextAlign.Center
        )
        ResultsListHeader(
            stringResource(R.string.race_details_header_runner_info),
            Modifier.weight(0.4f)
        )
        ResultsListHeader(
            stringResource(R.string.pools_sort_win),
            Modifier.weight(0.2f),
            TextAlign.End
        )
        ResultsListHeader(
            stringResource(R.string.pools_sort_place),
            Modifier.weight(0.2f),
            TextAlign.End
        )
        ResultsListHeader(
            stringResource(R.string.pools_sort_show),
            Modifier.weight(0.2f),
            TextAlign.End
        )
    }
}

@Composable
fun WpsPayoutRow(
    wpsPayout: WpsPayout,
    trackType: TrackType
) {
    // MARK: WpsPayoutRow
    Row(
        modifier = Modifier
            .fillMaxWidth()
            // Lets the saddle cloth stretch to the height of the tallest cell
            .height(IntrinsicSize.Min)
            .background(color = MaterialTheme.colors.surface),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        SaddleCloth(
            Modifier.fillMaxHeight(),
            wpsPayout.programNumber,
            trackType,
            wpsPayout.bettingInterest,
            wpsPayout.programNumber,
            fontSize = 10.sp
        )
        // The runner cell stacks the horse, jockey and trainer names. Its maxLines is left at the
        // default, so each name can wrap.
        WpsPayoutCell(wpsPayout.horseName, wpsPayout.jockeyName, wpsPayout.trainerName, weight = 0.4f)
        // The payout cells are limited to one line each.
        WpsPayoutValueCell(wpsPayout.win, maxLines = 1)
        WpsPayoutValueCell(wpsPayout.place, maxLines = 1)
        WpsPayoutValueCell(wpsPayout.show, maxLines = 1)
    }
}

@Composable
fun RowScope.WpsPayoutValueCell(value: BigDecimal?, maxLines: Int = 0) {
    // A missing payout still takes up a 0.2 weight through a spacer, so the columns after it keep
    // their places. For example, if win is null but place is set, the place amount stays under the
    // Place header.
    if (value == null) Spacer(modifier = Modifier.weight(0.2f))
    else WpsPayoutCell(
        text = value.toDisplayString(),
        weight = 0.2f,
        textAlign = TextAlign.End,
        maxLines = maxLines
    )
}

@Composable
fun RowScope.WpsPayoutCell(
    text: String,
    subText: String = String.empty,
    subSubText: String = String.empty,
    weight: Float,
    textAlign: TextAlign = TextAlign.Start,
    maxLines: Int = Int.MAX_VALUE,
) {
    // The 8.dp padding lies inside the weighted slot, so the text gets the cell's share of the row
    // less 16.dp of width.
    Column(
        modifier = Modifier
            .padding(8.dp)
            .weight(weight)
    ) {
        // Only this first line is bold. All lines share the same accent color, alignment and
        // maxLines.
        Text(
            text = text,
            color = MaterialTheme.colors.adaptiveAccent,
            fontWeight = FontWeight.Bold,
            textAlign = textAlign,
            maxLines = maxLines
        )
        // The second and third lines are drawn only when their text is non-empty, so a cell
        // without them is just one line tall.
        if (subText.isNotEmpty()) Text(
            text = subText,
            color = MaterialTheme.colors.adaptiveAccent,
            textAlign = textAlign,
            maxLines = maxLines
        )
        if (subSubText.isNotEmpty()) Text(
            text = subSubText,
            color = MaterialTheme.colors.adaptiveAccent,
            textAlign = textAlign,
            maxLines = maxLines
        )
    }
}
