/*
 * Builds the per-index content of the lazy list for stable items. It looks up the item by index
 * and shows the row from AnimatedStableItemContent inside AnimatedVisibility, followed by spacing.
 * Visibility depends on state.loading: rows expand in when loading ends and disappear with no exit
 * animation when it starts.
 */
package brinezo

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.expandVertically
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.favorites.FavoriteItemWithRaces
import app.favorites.FavoriteItemRace
import app.state2.BrineZoUIState
import com.zalrolin.android.data.models.brinezo.IFavoriteItem

internal fun LazyStableItemsContent(
    items: List<FavoriteItemWithRaces>,
    state: BrineZoUIState,
    runningKey: String,
    onRaceSelected: (FavoriteItemRace) -> Unit,
    onListKeyChanged: (List<FavoriteItemRace>, String) -> Unit,
    onItemSelected: (IFavoriteItem) -> Unit,
    onItemDismissed: (IFavoriteItem) -> Unit,
    onFavoriteChanged: (IFavoriteItem, Boolean) -> Unit
): @Composable LazyItemScope.(Int) -> Unit = { i ->
    val item = items[i]
    AnimatedVisibility(
        visible = !state.loading,
        enter = expandVertically(),
        exit = ExitTransition.None,
        content = AnimatedStableItemContent(
            item = item,
            runningKey = runningKey,
            onRaceSelected = onRaceSelected,
            onListKeyChanged = onListKeyChanged,
            onItemSelected = onItemSelected,
            onItemDismissed = onItemDismissed,
            onFavoriteChanged = onFavoriteChanged
        )
    )
    if (!state.loading) {
        // The 12dp gap is skipped while loading, so hidden rows leave no empty gaps. The index i
        // must be valid for items, or the lookup throws.
        Spacer(modifier = Modifier.height(12.dp))
    }
}
