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
import app.items.DefaultStartDataHolder
import app.items.Horse
import app.items.ItemHolder
import app.items.SamplePastPerformances
import app.model.MockDamSireData
import rk.RunnerSubTab
import rk.RunnerType
import app.ui.common.CdiTabRowState
import app.ui.common.ListHeaderWithContent
import app.ui.icons.AlertIcon
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.FeatureToggles

/**
 * Each property is one lambda built when the object is first used, so every caller shares the same
 * instance.
 */
object PpsReplaysSingletons {
    /**
     * This renders nothing, for slots that need some lambda.
     */
    val emptyPlaceholder: @Composable (() -> Unit) = {}

    val cdiInfoViewLabel: @Composable (ColumnScope.() -> Unit) =
        {
            AlertIcon(
                iconTint = MaterialTheme.colors.error,
                animated = true
            )
        }

    /**
     * A count of 1 selects the singular runner label, which is lowercased before it is placed into
     * the message.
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
     * The header title is uppercased here, whatever case the resource uses.
     */
    val stickyHeaderTitle: @Composable (LazyItemScope.() -> Unit) =
        { ListHeaderWithContent(title = stringResource(R.string.handicapping_offspring_stats_header_title).uppercase(), color = MaterialTheme.colors.primary, titleStyle = MaterialTheme.typography.subtitle1.copy(color = MaterialTheme.colors.onSurface), contentPadding = PaddingValues(vertical = 15.dp)) }

    val itemContent: @Composable (LazyItemScope.() -> Unit) =
        {
            RunnerStatsError()
        }

    /**
     * This renders the same animated error-tinted icon as cdiInfoViewLabel.
     */
    val cdiInfoViewBadge: @Composable (ColumnScope.() -> Unit) =
        {
            AlertIcon(
                iconTint = MaterialTheme.colors.error,
                animated = true
            )
        }

    /**
     * The error message is lowercased regardless of the resource's own casing.
     */
    val cdiInfoViewError: @Composable (ColumnScope.() -> Unit) =
        {
            Text(
                text = stringResource(R.string.handicapping_offspring_stats_error_message).lowercase(),
                modifier = Modifier.padding(horizontal = 30.dp),
                textAlign = TextAlign.Center
            )
        }

    /**
     * A null contentDescription makes accessibility services treat the icon as decorative.
     */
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
     * The dash is resolved inside the lambda because stringResource needs a composition. It
     * replaces a null owner or weight, while the other fields are passed as they are.
     */
    val horseDetails: @Composable (() -> Unit) =
        {
            val dash = stringResource(R.string.dash_symbol)
            RunnerDetails(
                runnerType = RunnerType.HORSE,
                name = "(horse) ${Horse.horse.name}",
                runnerJockey = Horse.horse.jockey,
                runnerTrainer = Horse.horse.trainer,
                runnerOwner = Horse.horse.owner ?: dash,
                sire = Horse.horse.sireName,
                dam = Horse.horse.damName,
                runnerPostPosition = Horse.horse.postPosition,
                runnerWeight = Horse.horse.weight ?: dash,
                breeder = Horse.horse.breeder,
                odds = Horse.horse.odds
            )
        }

    val runnerSection: @Composable (() -> Unit) =
        { RunnerStatsTable(stats = DefaultStartDataHolder.defaultStartData) }

    val runnerStatus: @Composable (() -> Unit) =
        { OffspringSummary(offspring = MockDamSireData.mockData.offspring) }

    val runnerCard: @Composable (() -> Unit) =
        {
            Column(modifier = Modifier) {
                // Both rows use the first sample entry, so first() throws NoSuchElementException
                // if that list is empty. The second row differs only by a copy with videoEnabled
                // set to true.
                PastPerformance(
                    entry = SamplePastPerformances.pastPerformances.first(),
                    runnerName = "runnerName"
                )
                Divider()
                FeatureToggles.SHOW_VIDEO.setEnabled(false)
                PastPerformance(
                    entry = SamplePastPerformances.pastPerformances.first()
                        .copy(videoEnabled = true),
                    runnerName = "runnerName"
                )
            }
        }

    val runnerCardPlaceholder: @Composable (() -> Unit) =
        {
            Column(modifier = Modifier) {
                // first() throws if ItemHolder.items is empty.
                Workout(workout = ItemHolder.items.first())
            }
        }

    /**
     * The tab row gets every RunnerSubTab value, in declaration order.
     */
    val filterSelector: @Composable (() -> Unit) =
        {
            HorseStats(
                selected = false,
                time = Horse.horse.name,
                horse = Horse.horse,
                subTabsState = CdiTabRowState(tabs = RunnerSubTab.values().toList())
            )
        }

    val statusIndicator: @Composable (() -> Unit) =
        { SireStats(time = MockDamSireData.mockData.sireName, sire = MockDamSireData.mockData) }

    val emptyStateBox: @Composable (() -> Unit) = { PpsReplaysScreen() }
}
