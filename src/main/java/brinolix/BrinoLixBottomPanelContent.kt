/*
 * Composables for the race-stats bottom panel: one dispatcher picks the stats view for the
 * selected tab and passes it the stats and the refresh callback. The other functions are layout
 * pieces such views can compose: an accented title bar with a content slot, a header with content
 * at each edge, a header/value column, a label–bar–percentage row and a placeholder for missing
 * stats. All of them are stateless and draw only from their arguments and the MaterialTheme.
 */
package brinolix

import affiliate.theme.getSurfaceAccent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.sydalix.TrackSydaLix
import app.ui.common.CdiInfoView
import app.ui.common.CdiLinearProgressIndicator
import app.util.getEmpty
import com.zalrolin.android.R
import com.zalrolin.android.features.races.raceData.details.RaceDetailStatsTabs
import java.math.RoundingMode

@Composable
internal fun BrinoLixBottomPanelContent(
    tab: RaceDetailStatsTabs?,
    stats: TrackSydaLix,
    onClickRefresh: () -> Unit = {},
) {
    // A null tab or any tab not listed draws nothing. The success-rates view receives only
    // raceTypeStatus, while the other three get the whole stats object.
    when (tab) {
        RaceDetailStatsTabs.PP_BIAS -> PPBiasContent.show(stats, onClickRefresh)
        RaceDetailStatsTabs.TRACK_BIAS -> TrackBiasContent(stats, onClickRefresh)
        RaceDetailStatsTabs.RUN_STYLE -> RunStyleContent(stats, onClickRefresh)
        RaceDetailStatsTabs.SUCCESS_RATES -> SuccessRatesContent(stats.raceTypeStatus, onClickRefresh)
        else -> Unit
    }
}

@Composable
internal fun SydaLixContentTitle(
    title: String = String.getEmpty(),
    content: @Composable () -> Unit = { },
) {
    Row(
        modifier = Modifier.fillMaxWidth().background(MaterialTheme.colors.getSurfaceAccent()),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) lets the column fill the row's width, so the 20dp padding applies inside the
        // full-width accent background.
        Column(
            modifier = Modifier.weight(1f).padding(20.dp),
            verticalArrangement = Arrangement.Center
        ) {
            // The title is uppercased before it is shown, and any extra content is stacked under
            // it.
            Text(
                text = title.uppercase(),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.h2,
            )
            content()
        }
    }
}

@Composable
internal fun SydaLixDataHeader(
    leftContent: @Composable () -> Unit = {},
    rightContent: @Composable () -> Unit = {}
) {
    // SpaceBetween places the left content at the start edge and the right content at the end
    // edge, with any free space between them.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        leftContent()

        rightContent()
    }
}

@Composable
internal fun SydaLixDataHeaderContent(
    modifier: Modifier = Modifier,
    header: String,
    value: String = String.getEmpty(),
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    style: TextStyle? = null,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = horizontalAlignment,
    ) {
        // The header and value use the same style, falling back to body1 when none is given, and
        // both are bold.
        Text(
            text = header,
            fontWeight = FontWeight.Bold,
            style = style ?: MaterialTheme.typography.body1,
        )
        Text(
            text = value,
            fontWeight = FontWeight.Bold,
            style = style ?: MaterialTheme.typography.body1,
        )
    }
}

@Composable
internal fun SydaLixRow(
    label: String = String.getEmpty(),
    color: Color,
    percentage: Float,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weights 0.25, 0.6 and 0.15 add up to 1, so the label, bar and percentage split the
        // row's width in that ratio.
        Text(
            text = label,
            modifier = Modifier
                .width(60.dp)
                .weight(.25f),
            maxLines = 2,
            style = MaterialTheme.typography.h4,
        )

        // percentage is taken on a 0–100 scale and turned into a fraction, so 42.5 becomes a
        // progress of 0.425.
        CdiLinearProgressIndicator(
            color = color,
            progress = percentage / 100,
            modifier = Modifier
                .height(20.dp)
                .weight(.6f)
        )

        // The value is rounded half-up to one decimal before formatting, so 12.25 is shown as
        // 12.3.
        Text(
            text = stringResource(
                R.string.race_stats_percentage,
                percentage.toBigDecimal().setScale(1, RoundingMode.HALF_UP).toString()
            ),
            modifier = Modifier
                .width(60.dp)
                .weight(.15f),
            textAlign = TextAlign.End,
            style = MaterialTheme.typography.h4
        )
    }
}

@Composable
internal fun StatsUnavailable() {
    // The title is uppercased, the view has a fixed height of 250dp, and its icon and details
    // slots are left empty.
    CdiInfoView(
        title = stringResource(R.string.race_stats_info_stats_unavailable).uppercase(),
        modifier = Modifier.fillMaxWidth().height(250.dp),
        icon = { },
        details = { },
    )
}
