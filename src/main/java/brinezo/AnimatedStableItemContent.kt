/*
 * Builds the animated content for one stable item row. Each item-level callback is bound to this
 * item as a parameterless action before everything is handed to activeStableItemRow. The race and
 * list-key callbacks pass through unchanged, because they already take their own arguments.
 */
package brinezo

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import app.favorites.FavoriteItemWithRaces
import app.favorites.FavoriteItemRace
import com.zalrolin.android.data.models.brinezo.IFavoriteItem

/**
 * Returns a lambda instead of drawing directly, so LazyStableItemsContent can pass it as
 * AnimatedVisibility content. The actions are rebuilt each time the lambda runs, and enableAction
 * always reports true to onFavoriteChanged.
 */
internal fun AnimatedStableItemContent(
    item: FavoriteItemWithRaces,
    runningKey: String,
    onRaceSelected: (FavoriteItemRace) -> Unit,
    onListKeyChanged: (List<FavoriteItemRace>, String) -> Unit,
    onItemSelected: (IFavoriteItem) -> Unit,
    onItemDismissed: (IFavoriteItem) -> Unit,
    onFavoriteChanged: (IFavoriteItem, Boolean) -> Unit
): @Composable AnimatedVisibilityScope.() -> Unit = {
    activeStableItemRow(
        item = item,
        runningKey = runningKey,
        primaryAction = ItemPrimaryAction(
            onItemSelected = onItemSelected,
            item = item
        ),
        secondaryAction = ItemSecondaryAction(
            onItemDismissed = onItemDismissed,
            item = item
        ),
        onRaceSelected = onRaceSelected,
        enableAction = ItemEnableAction(
            onFavoriteChanged = onFavoriteChanged,
            item = item
        ),
        onListKeyChanged = onListKeyChanged
    )
}
