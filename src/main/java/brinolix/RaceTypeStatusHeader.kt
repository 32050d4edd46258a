/*
 * Builds a race-conditions header in Compose: a bold uppercased title, optional rows of condition
 * text taken from a RaceTypeStatus, and caller content at the right end. RaceTypeStatusHeader
 * picks which rows appear from the selected tab and which status fields are set. The top row
 * gathers age/sex, surface and distance strings, and the bottom row shows the race name. Both rows
 * pass a list of strings to RaceTypeHeaderRow, which lays them out side by side.
 */
package brinolix

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.sydalix.RaceTypeStatus
import com.zalrolin.android.R
import com.zalrolin.android.features.races.raceData.details.RaceDetailStatsTabs
import java.util.Locale

@Composable
fun RaceTypeHeaderRow(columns: List<String>) {
    // with() makes the full-width modifier the receiver, so `this` inside the block is that
    // modifier and is handed to Row.
    with(
        Modifier
            .fillMaxWidth()
    ) {
        Row(
            modifier = this,
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // Each string becomes its own h5 Text, 10dp apart; an empty list still yields an empty
            // full-width row.
            columns.forEach { column ->
                Text(
                    text =  column,
                    style = MaterialTheme.typography.h5
                )
            }
        }
    }
}

@Composable
fun RaceTypeStatusHeader(
    tabs: RaceDetailStatsTabs = RaceDetailStatsTabs.PP_BIAS,
    raceTypeStatus: RaceTypeStatus? = null,
    content: @Composable () -> Unit = { }
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(end = 20.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text column all the width left after the trailing content, which
        // keeps its own size at the right edge.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(20.dp),
            verticalArrangement = Arrangement.Center
        ) {
            // Locale.ROOT keeps the uppercasing the same whatever the device locale is.
            Text(
                text = stringResource(R.string.race_stats_race_type_conditions).uppercase(Locale.ROOT),
                fontWeight = FontWeight.Black,
                style = MaterialTheme.typography.h3,
            )

            raceTypeStatus?.also {
                // Age and sex alone never trigger the top row, even on SUCCESS_RATES; surface or
                // distance must be set.
                if (it.distance != null || it.surface != null) {
                    RaceTypeStatusHeaderTopRow(tabs, it)
                }

                // Only SUCCESS_RATES shows the bottom row, and it draws nothing when raceName is
                // null.
                if (tabs == RaceDetailStatsTabs.SUCCESS_RATES) {
                    RaceTypeStatusHeaderBottomRow(it)
                }
            }
        }

        // Content is drawn even when raceTypeStatus is null, so the trailing slot always appears.
        content()
    }
}

@Composable
fun RaceTypeStatusHeaderBottomRow(raceTypeStatus: RaceTypeStatus) {
    raceTypeStatus.raceName?.also {
        RaceTypeHeaderRow(
            listOf("Race: $it")
        )
    }
}

@Composable
fun RaceTypeStatusHeaderTopRow(
    tabs: RaceDetailStatsTabs  = RaceDetailStatsTabs.PP_BIAS,
    raceTypeStatus: RaceTypeStatus
) {
    val columns = mutableListOf<String>()

    // Age is added only on SUCCESS_RATES, and sex is shown only when age is present.
    if (tabs == RaceDetailStatsTabs.SUCCESS_RATES) {
        raceTypeStatus.age?.also {
            val ageColumn = stringResource(R.string.race_stats_conditions_subheader_age, it)

            // When sex is set, the separator resource joins the age text and the sex; otherwise
            // the age text stands alone.
            columns += raceTypeStatus.sex?.let { sex ->
                stringResource(R.string.race_stats_conditions_subheader_separator, ageColumn, sex)
            } ?: ageColumn
        }
    }

    // Columns come out in a fixed order: age/sex, then surface, then distance.
    raceTypeStatus.surface?.also {
        columns += stringResource(R.string.race_stats_conditions_subheader_surface, it)
    }

    raceTypeStatus.distance?.also {
        columns += stringResource(R.string.race_stats_conditions_subheader_distance, it)
    }
    RaceTypeHeaderRow(columns)
}
