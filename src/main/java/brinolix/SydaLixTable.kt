/*
 * Renders race statistics in Compose: meet and week headers, plus a table of up to two percentage
 * sections. Both headers fall back to String.getEmpty() for null dates or race counts and share
 * one private two-column layout that differs only in its title resource. The table draws each
 * non-null PercentStats as a section: its header, then its footer, then a padded column of rows. A
 * divider appears only when both sections are present.
 */
package brinolix

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.sydalix.PercentStats
import app.util.getEmpty
import com.zalrolin.android.R
import java.util.Locale

@Composable
fun MeetHeader(startDate: String?, endDate: String?, races: String?) {
    MeetWeekHeader(
        titleRes = R.string.race_stats_meet,
        startDate = startDate ?: String.getEmpty(),
        endDate = endDate ?: String.getEmpty(),
        races = races ?: String.getEmpty()
    )
}

@Composable
fun WeekHeader(startDate: String?, endDate: String?, races: String?) {
    MeetWeekHeader(
        titleRes = R.string.race_stats_week,
        startDate = startDate ?: String.getEmpty(),
        endDate = endDate ?: String.getEmpty(),
        races = races ?: String.getEmpty()
    )
}

@Composable
private fun MeetWeekHeader(@StringRes titleRes: Int, startDate: String, endDate: String, races: String) {
    SydaLixDataHeader(
        leftContent = {
            SydaLixDataHeaderContent(
                header = stringResource(id = titleRes).uppercase(Locale.ROOT),
                value = stringResource(id = R.string.race_stats_date_range, startDate, endDate)
            )
        },
        rightContent = {
            SydaLixDataHeaderContent(
                header = stringResource(id = R.string.race_stats_number_of_races),
                value = races,
                horizontalAlignment = Alignment.End
            )
        }
    )
}

@Composable
fun SydaLixTable(
    firstStats: PercentStats?,
    secondStats: PercentStats?,
    firstHeader: @Composable () -> Unit = { },
    secondHeader: @Composable () -> Unit = { },
    firstFooter: @Composable () -> Unit = { },
    secondFooter: @Composable () -> Unit = { }
) {
    // This is set while the first section composes, so the second block can tell whether anything
    // sits above it.
    var hasContent = false

    firstStats?.let {
        hasContent = true
        StatsTableContent(
            dataRows = it.rows,
            header = firstHeader,
            footer = firstFooter
        )
    }

    secondStats?.let {
        // With firstStats null, the second section is drawn alone and gets no leading divider.
        if (hasContent) {
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 20.dp)
            )
        }

        StatsTableContent(
            dataRows = it.rows,
            header = secondHeader,
            footer = secondFooter
        )
    }
}

@Composable
fun StatsTableContent(
    dataRows: Map<Int, Float?>,
    header: @Composable () -> Unit = { },
    footer: @Composable () -> Unit = { })
{
    // The footer is drawn right after the header, above the rows, not below them.
    header()
    footer()

    Spacer(modifier = Modifier.height(8.dp))
    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 20.dp)) {

        // Rows without a value are skipped
        dataRows.forEach {
            // Rows follow the map's own iteration order and skip null values. For example, {a to
            // 12.5f, b to null} yields a single row.
            it.value?.let { value ->
                Spacer(modifier = Modifier.height(4.dp))
                SydaLixRow(
                    label = stringResource(id = it.key),
                    color = MaterialTheme.colors.onSurface,
                    percentage = value
                )
            }
        }
    }
}
