/*
 * Renders a scrollable list of stat sections, one per category. StatsList walks the rows and hands
 * each kept one to StatsSection. StatsSection lays out three blocks: starts, win percent and
 * return; win, place and show; then earnings. Each three-column block is a label row over a value
 * row, built by StatsSectionRow and StatsSectionTextRow. Only the third value in a row can be
 * given its own color.
 */
package composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import affiliate.theme.getDefaultTone
import app.model.StatRowData
import app.ui.common.ListHeader
import com.zalrolin.android.R
import java.math.BigDecimal
import java.util.Locale

@Composable
fun StatsList(list: List<StatRowData> = emptyList<StatRowData>(), showCurrent: Boolean = false) {
    // Each kept category adds two lazy items, a header and its section. For example, three rows
    // where one is "Current Meet", with showCurrent false, give four items.
    LazyColumn {
        list.forEach { data ->
            // The current meet is only listed when requested
            if (data.category != "Current Meet" || showCurrent) {
                // The filter above compares the raw category text, while the header is uppercased
                // with Locale.ROOT so its casing does not change with the device locale.
                item { ListHeader(data.category.uppercase(Locale.ROOT)) }
                item {
                    // Null wins, places and shows appear as 0 and null earnings as $0; starts, win
                    // percent and return are passed through unchanged.
                    StatsSection(
                        starts = data.starts,
                        winPercent = data.winPercent,
                        roi = data.roi,
                        wins = data.wins ?: 0,
                        places = data.places ?: 0,
                        shows = data.shows ?: 0,
                        earnings = data.earnings ?: "${'$'}0"
                    )
                }
            }
        }
    }
}

@Composable
fun StatsSection(starts: Int = 0, winPercent: String = "0%", roi: BigDecimal = BigDecimal.ZERO, wins: Int = 0, places: Int = 0, shows: Int = 0, earnings: String = "${'$'}0") {
    val textStyle = MaterialTheme.typography.body2

    Column(modifier = Modifier.padding(vertical = 16.dp, horizontal = 24.dp)) {
        // valueColor reaches only the third value text, so only the return figure is tinted, never
        // its label. BigDecimal comparison ignores scale, so 2.00 is highlighted while 1.99 is
        // not.
        StatsSectionRow(
            label1 = stringResource(R.string.handicapping_starts_title), label2 = stringResource(R.string.jockey_trainer_stats_win_percent), label3 = stringResource(R.string.handicapping_stats_two_dollar_return_label),
            value1 = starts.toString(), value2 = winPercent, value3 = roi.toString(),
            // A $2 return of at least $2 is highlighted
            valueColor = if (roi >= BigDecimal(2)) MaterialTheme.colors.getDefaultTone() else Color.Unspecified
        )
        Spacer(Modifier.height(16.dp))
        StatsSectionRow(
            label1 = stringResource(R.string.handicapping_win_title), label2 = stringResource(R.string.handicapping_place_title), label3 = stringResource(R.string.handicapping_show_title),
            value1 = wins.toString(), value2 = places.toString(), value3 = shows.toString(),
            textStyle = textStyle
        )
        Spacer(Modifier.height(16.dp))
        // Earnings is shown as a single label above a single value rather than as a three-column
        // row.
        Text(stringResource(R.string.handicapping_earnings_title).uppercase(Locale.ROOT))
        Spacer(Modifier.height(8.dp))
        Text(earnings, style = textStyle)
    }
}

@Composable
private fun StatsSectionRow(modifier: Modifier = Modifier, label1: String, label2: String, label3: String, value1: String, value2: String, value3: String, textStyle: TextStyle = MaterialTheme.typography.body2, valueColor: Color = Color.Unspecified) {
    // Labels are uppercased here. The label row gets no textStyle, so it uses the ambient
    // LocalTextStyle, while the value row uses the passed textStyle.
    Column(modifier = modifier) {
        StatsSectionTextRow(
            text1 = label1.uppercase(Locale.ROOT), text2 = label2.uppercase(Locale.ROOT), text3 = label3.uppercase(Locale.ROOT)
        )
        Spacer(Modifier.height(8.dp))
        StatsSectionTextRow(
            textStyle = textStyle, valueColor = valueColor,
            text1 = value1, text2 = value2, text3 = value3
        )
    }
}

@Composable
private fun StatsSectionTextRow(modifier: Modifier = Modifier, textStyle: TextStyle = LocalTextStyle.current, text1: String, text2: String, text3: String, valueColor: Color = Color.Unspecified) {
    // Equal weights give each text a third of the width left after the 16dp gaps. This keeps
    // labels above their values and keeps columns aligned between the two rows of a section.
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(16.dp)) {
        Text(text = text1, modifier = Modifier.weight(1f), style = textStyle)
        Text(text = text2, modifier = Modifier.weight(1f), style = textStyle)
        Text(text = text3, modifier = Modifier.weight(1f), color = valueColor, style = textStyle)
    }
}
