/*
 * Builds the success-rates section of a race-type stats screen with Compose. It shows a title, a
 * status header with a clickable tooltip icon, and then two stats tables: post-time favorites and
 * all winners. SuccessRatesContent turns the nullable RaceTypeStatus fields into ordered maps from
 * string resource IDs to Float values for StatsTableContent. It also formats the race count and
 * average field size into strings for the two footer sub-headers, which size their columns by
 * weight.
 */
package brinolix

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.zalrolin.android.R
import com.zalrolin.android.features.races.raceData.details.RaceDetailStatsTabs
import app.ui.icons.ToolTipIcon
import app.sydalix.RaceTypeStatus

/**
 * Footer for the all-winners table. It always shows the race count and adds an average-field-size
 * column only when one is given.
 */
@Composable
fun AllWinnersSubHeader(raceCount: String, averageFieldSize: String?) {
    val rowModifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 20.dp)
    Row(modifier = rowModifier, horizontalArrangement = Arrangement.End) {
        // With a field size, the weights are 0.6 + 0.1 spacer + 0.3 = 1.0. With null, this is the
        // only weighted child, so its weight of 1.0 fills the row.
        SydaLixDataHeaderContent(
            modifier = Modifier.weight(if (averageFieldSize == null) 1.0f else 0.6f),
            header = stringResource(R.string.race_stats_number_of_races),
            value = raceCount,
            horizontalAlignment = Alignment.End
        )
        if (averageFieldSize != null) {
            Spacer(modifier = Modifier.weight(0.1f))
            Column(
                modifier = Modifier.weight(0.3f),
                horizontalAlignment = Alignment.End
            ) {
                Text(stringResource(R.string.race_stats_avg_field_size), fontWeight = FontWeight.Bold)
                Text(averageFieldSize, fontWeight = FontWeight.Bold)
            }
        }
    }
}

/**
 * Footer for the post-time favorites table, with an optional favorite ROI column.
 */
@Composable
fun PostTimeFavoritesSubHeader(raceCount: String, favoriteRoi: String?) {
    val rowModifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 20.dp)
    Row(modifier = rowModifier, horizontalArrangement = Arrangement.End) {
        // With an ROI, the weights are 0.7 + 0.1 + 0.2 = 1.0. Without one, the race-count column
        // takes the whole row.
        SydaLixDataHeaderContent(
            modifier = Modifier.weight(if (favoriteRoi == null) 1.0f else 0.7f),
            header = stringResource(R.string.race_stats_number_of_races),
            value = raceCount,
            horizontalAlignment = Alignment.End
        )
        if (favoriteRoi != null) {
            Spacer(modifier = Modifier.weight(0.1f))
            SydaLixDataHeaderContent(
                modifier = Modifier.weight(0.2f),
                header = stringResource(R.string.race_stats_favorite_roi),
                value = favoriteRoi,
                horizontalAlignment = Alignment.End
            )
        }
    }
}

@Composable
fun SuccessRatesContent(
    raceType: RaceTypeStatus?,
    onClick: () -> Unit = {}
) {
    // The string is read here because stringResource is composable and cannot be called inside the
    // non-composable semantics block below.
    val tooltip = stringResource(R.string.race_type_tool_tip)
    SydaLixContentTitle(title = stringResource(R.string.race_stats_success_rates)) {}
    RaceTypeStatusHeader(tabs = RaceDetailStatsTabs.SUCCESS_RATES, raceTypeStatus = raceType) {
        ToolTipIcon(
            modifier = Modifier
                .clickable { onClick() }
                .semantics {
                    contentDescription = tooltip
                }
        )
    }
    // mapOf keeps insertion order, so table rows follow the listed order. A value is null when
    // raceType or that field is null.
    val winPercentage = mapOf(
        R.string.race_stats_win_percentage to raceType?.winPercentage?.toFloat(),
        R.string.race_stats_item_percentage to raceType?.itemPercentage?.toFloat()
    )
    val posTimeOdds = mapOf(
        R.string.race_stats_short_odds to raceType?.shortOddsPercentage?.toFloat(),
        R.string.race_stats_medium_odds to raceType?.mediumOddsPercentage?.toFloat(),
        R.string.race_stats_long_odds to raceType?.longOddsPercentage?.toFloat()
    )
    // Adds 20dp above and below the divider that separates the two tables.
    val divider = Modifier
        .fillMaxWidth()
        .padding(vertical = 20.dp)
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SydaLixDataHeader(leftContent = { Text(stringResource(id = R.string.race_stats_post_time_favorites)) })
        // The race count becomes an empty string when raceType or raceCount is null, so the footer
        // still renders its header.
        StatsTableContent(
            dataRows = winPercentage,
            footer = {
                PostTimeFavoritesSubHeader(
                    raceType?.raceCount?.toString().orEmpty(),
                    raceType?.favoriteRoi
                )
            }
        )
        Divider(modifier = divider)
        SydaLixDataHeader(leftContent = { Text(stringResource(id = R.string.race_stats_all_winners)) })
        // The field size is formatted to one decimal with the default locale, for example 8.46
        // becomes "8.5". A null value hides that column.
        StatsTableContent(
            dataRows = posTimeOdds,
            footer = {
                AllWinnersSubHeader(
                    raceType?.raceCount?.toString().orEmpty(),
                    raceType?.averageFieldSize?.let { "%.1f".format(it) }
                )
            }
        )
    }
    // Leaves 20dp of space after the whole section.
    Spacer(
        modifier = Modifier
            .height(20.dp)
    )
}
