/*
 * Holds ready-made composable lambdas, each drawing a header, error text, icon or runner section
 * from the module-level sample objects `Horse.horse`, `mockData`, `defaultStartData`,
 * `pastPerformances` and `getItems()`. The lambdas typed with a `ColumnScope` or `LazyItemScope`
 * receiver can only be passed to slots that supply that scope. They take no parameters, so what
 * they show changes only when that shared sample data changes. `runnerCard` also writes the global
 * `FeatureToggles.SHOW_VIDEO` flag while it composes.
 */
package composables

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.favorites.StableAlertType
import app.items.defaultStartData
import app.items.Horse
import app.items.getItems
import app.items.pastPerformances
import app.model.mockData
import rk.RunnerSubTab
import rk.RunnerType
import app.ui.common.CdiTabRowState
import app.ui.common.ListHeaderWithContent
import app.ui.icons.AlertIcon
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.FeatureToggles

object PpsReplaysSingletons {
    /**
     * Draws nothing, for slots that need a lambda but no content.
     */
    val emptyPlaceholder: @Composable (() -> Unit) = {}

    /**
     * Same content as `cdiInfoViewBadge`: an alert icon tinted with the theme's error color.
     */
    val cdiInfoViewLabel: @Composable (ColumnScope.() -> Unit) =
        {
            AlertIcon(
                tint = MaterialTheme.colors.error
            )
        }

    /**
     * The runner label is read with quantity 1, so the singular form is lowercased and inserted
     * into the formatted message.
     */
    val cdiInfoViewDetails: @Composable (ColumnScope.() -> Unit) =
        {
            Text(
                text = stringResource(
                    R.string.no_details_available_for_item_type,
                    pluralStringResource(StableAlertType.RUNNER.labelResId, 1).lowercase()
                ),
                modifier = Modifier.padding(horizontal = 30.dp),
                textAlign = TextAlign.Center
            )
        }

    /**
     * The header title is uppercased, while `cdiInfoViewError` lowercases its text.
     */
    val stickyHeaderTitle: @Composable (LazyItemScope.() -> Unit) =
        { ListHeaderWithContent(headerText = stringResource(R.string.handicapping_offspring_stats_header_title).uppercase(), backgroundColor = MaterialTheme.colors.primary, textStyle = MaterialTheme.typography.subtitle1.copy(color = MaterialTheme.colors.onSurface), contentPadding = PaddingValues(vertical = 15.dp)) }

    val itemContent: @Composable (LazyItemScope.() -> Unit) =
        {
            offspringStatsError()
        }

    val cdiInfoViewBadge: @Composable (ColumnScope.() -> Unit) =
        {
            AlertIcon(
                tint = MaterialTheme.colors.error
            )
        }

    /**
     * Centered, with 30dp side padding, matching `cdiInfoViewDetails`.
     */
    val cdiInfoViewError: @Composable (ColumnScope.() -> Unit) =
        {
            Text(
                text = stringResource(R.string.handicapping_offspring_stats_error_message).lowercase(),
                modifier = Modifier.padding(horizontal = 30.dp),
                textAlign = TextAlign.Center
            )
        }

    val iconContent: @Composable (() -> Unit) =
        {
            Icon(
                imageVector = Icons.Default.Info,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = MaterialTheme.colors.error
            )
        }

    /**
     * A null owner falls back to the dash resource. The name always starts with the literal
     * "(horse) " prefix.
     */
    val horseDetails: @Composable (() -> Unit) =
        {
            val dash = stringResource(R.string.dash_symbol)
            runnerDetails(
                runnerType = RunnerType.HORSE,
                name = "(horse) ${Horse.horse.name}",
                owner = Horse.horse.owner ?: dash,
                sire = Horse.horse.sireName,
                dam = Horse.horse.damName,
                breeder = Horse.horse.breeder,
            )
        }

    val runnerSection: @Composable (() -> Unit) =
        { runnerStatsTable(starts = defaultStartData) }

    val runnerStatus: @Composable (() -> Unit) =
        { offspringSummary(rows = mockData.offspringSummaryData) }

    val runnerCard: @Composable (() -> Unit) =
        {
            Column(modifier = Modifier) {
                // `first()` throws NoSuchElementException if `pastPerformances` is empty; the same
                // holds for the second call.
                pastPerformance(
                    race = pastPerformances.first(),
                    name = "runnerName"
                )
                Divider()
                // The toggle is written between the two rows, so only the second row is sure to
                // see it off. The false value stays in the shared flag after this lambda runs.
                FeatureToggles.SHOW_VIDEO.enabled = false
                // Copies the same race with `hasReplay` set to true, so the two rows differ only
                // in replay state.
                pastPerformance(
                    race = pastPerformances.first()
                        .copy(hasReplay = true),
                    name = "runnerName"
                )
            }
        }

    val runnerCardPlaceholder: @Composable (() -> Unit) =
        {
            Column(modifier = Modifier) {
                // Shows only the first item from `getItems()`; an empty list throws.
                workout(workout = getItems().first())
            }
        }

    /**
     * A null horse name becomes an empty string. The tab row lists every `RunnerSubTab` value in
     * declaration order.
     */
    val filterSelector: @Composable (() -> Unit) =
        {
            horseStats(
                isLoading = false,
                name = Horse.horse.name.orEmpty(),
                horse = Horse.horse,
                tabs = CdiTabRowState(tabs = RunnerSubTab.values().toList())
            )
        }

    /**
     * Passes the whole `mockData` object as the sire, with its `sireName` as the displayed name.
     */
    val statusIndicator: @Composable (() -> Unit) =
        { sireStats(name = mockData.sireName, sire = mockData) }

    /**
     * Renders the full `ppsReplaysScreen` rather than an empty box.
     */
    val emptyStateBox: @Composable (() -> Unit) = { ppsReplaysScreen() }
}
