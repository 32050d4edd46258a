/*
 * Screen state for stable alerts, holding loading, error and login flags, a tab row, the active
 * and non-active favorite lists, a sort order and an optional scroll target. The body properties
 * derive display values once per instance, so copy() recomputes them. They are left out of equals,
 * hashCode and toString.
 */
package app.state2

import androidx.annotation.StringRes
import app.favorites.FavoriteItemWithRaces
import app.favorites.StableAlertType
import app.ui.common.CdiTabRowState
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.FeatureToggles
import com.zalrolin.android.data.enums.SortOrder
import com.zalrolin.android.data.models.brinezo.IFavoriteItem
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.ui.graphics.vector.ImageVector

data class BrineZoUIState(
    val loading: Boolean = false,
    val showError: Boolean = false,
    val launchLogin: Boolean = false,
    val tabRowState: CdiTabRowState = CdiTabRowState(listOf(defaultBrineZoTab())),
    val collapseActiveItemsGroup: Boolean = false,
    val activeFavoriteItems: List<FavoriteItemWithRaces> = emptyList(),
    val nonActiveFavoriteItems: List<IFavoriteItem> = emptyList(),
    val manageStableSortType: SortOrder = SortOrder.ASC,
    val scrollToItem: Int? = null
) {
    /**
     * True when either list has entries, so it is false only when both are empty.
     */
    val hasItems: Boolean =
        activeFavoriteItems.isNotEmpty() || nonActiveFavoriteItems.isNotEmpty()

    /**
     * Shows an up arrow while the active group is collapsed and a down arrow otherwise; the
     * description below follows the same flag.
     */
    val expandCollapseIcon: ImageVector =
        when {
            collapseActiveItemsGroup -> Icons.Filled.KeyboardArrowUp
            !collapseActiveItemsGroup -> Icons.Filled.KeyboardArrowDown
            else -> throw NoWhenBranchMatchedException()
        }

    @StringRes
    val collapseActiveItemsDescription: Int =
        when {
            collapseActiveItemsGroup -> R.string.stable_alerts_collapse_active_items_description
            !collapseActiveItemsGroup -> R.string.stable_alerts_expand_active_items_description
            else -> throw NoWhenBranchMatchedException()
        }

    /**
     * Throws ClassCastException at construction if the selected tab is not a BrineZoTab.
     */
    val selectedTab: BrineZoTab = tabRowState.selectedTab as BrineZoTab

    /**
     * The toggle is read when the state is constructed, so a later toggle change appears only in a
     * new instance.
     */
    @StringRes
    val statsLinkText: Int? =
        if (FeatureToggles.STABLE_ALERTS_STATS_LINK.enabled) R.string.stats_title else null

    @StringRes
    val ppsReplaysLinkText: Int? =
        if (FeatureToggles.STABLE_ALERTS_PPS_REPLAYS_LINK.enabled) R.string.stable_alerts_pps_replays else null

    /**
     * This must stay declared after both link-text properties, because initializers run in order
     * and moving it above them would read null. Jockey and trainer tabs use the stats link, and
     * the runner tab uses the replays link. For example, on a runner tab with the replays toggle
     * off, this is null.
     */
    @StringRes
    val tabActionText: Int? =
        when (selectedTab.type) {
            StableAlertType.JOCKEY -> statsLinkText
            StableAlertType.TRAINER -> statsLinkText
            StableAlertType.RUNNER -> ppsReplaysLinkText
        }
}
