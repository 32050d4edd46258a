/*
 * Holds composable lambdas with fixed sample content for a bottom panel. Some are empty, and two
 * draw into a caller's ColumnScope. One lists four labeled percentage rows, and one builds a
 * TrackSydaLix with meet and week bias stats and passes it to PPBiasContent.show. The lambdas
 * share no state and can be invoked in any order.
 */
package brinolix

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.icons.AlertIcon
import app.sydalix.PpBiasStats
import app.sydalix.TrackSydaLix
import com.zalrolin.android.R
import java.math.BigDecimal
import androidx.compose.foundation.layout.ColumnScope

object BrinoLixBottomPanelSingletons {
    /**
     * This lambda and the two after it have empty bodies, so invoking them emits no UI.
     */
    val brinoLixLambda1 = @Composable {
    }

    val brinoLixLambda2 = @Composable {
    }

    val brinoLixLambda3 = @Composable {
    }

    /**
     * Needs a ColumnScope receiver, so it can only be invoked within that scope.
     */
    val cdiInfoLambda4: @Composable (ColumnScope.() -> Unit) = {
        AlertIcon(tint = MaterialTheme.colors.secondary, isFilled = true)
    }

    /**
     * Reads its text from string resources, so the shown text follows the app's resource
     * configuration.
     */
    val cdiInfoLambda5: @Composable (ColumnScope.() -> Unit) = {
        Text(text = stringResource(id = R.string.race_stats_info_description))
    }

    /**
     * Fixed sample figures matching the r1, r1_3, r4_7 and r8_plus values in brinoLixLambda7.
     */
    val railLambda6 = @Composable {
        // Horizontal padding of 20 dp insets every row from the panel edges, and vertical spacing
        // comes only from the spacers between rows.
        Column(modifier = Modifier.padding(horizontal = 20.dp)) {
            // Percentage values are plain Float literals and are not read from any PpBiasStats.
            SydaLixRow(
                label = "Rail",
                color = MaterialTheme.colors.secondary,
                percentage = 18.4f
            )
            // A 4 dp gap separates each pair of rows, giving three spacers for four rows.
            Spacer(modifier = Modifier.height(4.dp))
            SydaLixRow(
                label = "1-3",
                color = MaterialTheme.colors.secondary,
                percentage = 16.2f
            )
            Spacer(modifier = Modifier.height(4.dp))
            SydaLixRow(
                label = "4-7",
                color = MaterialTheme.colors.secondary,
                percentage = 13.3f
            )
            Spacer(modifier = Modifier.height(4.dp))
            SydaLixRow(
                label = "8+",
                color = MaterialTheme.colors.secondary,
                percentage = 8.9f
            )
        }
    }

    val brinoLixLambda7 = @Composable {
        Column {
            // The BigDecimal(Double) constructor stores the exact binary value of each literal, so
            // r1 is close to but not exactly 18.4. The week stats omit surface and distance, so
            // those take the defaults that PpBiasStats declares.
            val trackSydaLix = TrackSydaLix(
                trackId = "ltk",
                raceDate = "12-12-2022",
                raceNumber = 1,
                ppBiasStatsMeet = PpBiasStats(
                    surface = "Dirt",
                    distance = "5.5F",
                    startDate = "01/15",
                    endDate = "06/22",
                    sampleSize = 123,
                    r1 = BigDecimal(18.4),
                    r1_3 = BigDecimal(16.2),
                    r4_7 = BigDecimal(13.3),
                    r8_plus = BigDecimal(8.9)
                ),
                ppBiasStatsWeek = PpBiasStats(
                    startDate = "04/02",
                    endDate = "04/09",
                    sampleSize = 4,
                    r1 = BigDecimal(18.4),
                    r1_3 = BigDecimal(16.2),
                    r4_7 = BigDecimal(13.3),
                    r8_plus = BigDecimal(8.9)
                )
            )

            // Shows both the meet and week bias stats from trackSydaLix.
            PPBiasContent.show(
                trackStats = trackSydaLix
            )
        }
    }
}
