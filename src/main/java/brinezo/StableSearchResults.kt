/*
 * Renders the stable-alert search area in Compose, choosing between a list of results, a
 * no-results message and a default prompt. StableSearchResults picks the branch. The list draws
 * one row per FavoriteItemWithRaces, each followed by a divider, and each row passes taps to the
 * caller's onFavoriteToggled. Rows show a stable chip, an optional silk image, a formatted name
 * and the first race's number and track. Nothing here holds state; every value comes from the
 * parameters.
 */
package brinezo

import affiliate.theme.getAdaptiveContentColor
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.favorites.FavoriteItemWithRaces
import app.favorites.FavoritePerson
import app.favorites.FavoriteRunner
import app.favorites.StableAlertType
import app.state2.NoSearchResultsInfo
import app.ui.common.CdiInfoView
import app.ui.common.LoadApiImage
import com.zalrolin.android.R
import com.zalrolin.android.data.models.brinezo.IFavoriteItem

@Composable
fun StableSearchResults(
    type: StableAlertType,
    noResults: NoSearchResultsInfo? = null,
    races: List<FavoriteItemWithRaces> = listOf(),
    onFavoriteToggled: (IFavoriteItem, Boolean) -> Unit = { _, _ -> }
) {
    // Results win: a non-empty list is shown even when noResults is also set. The default prompt
    // appears only when the list is empty and noResults is null.
    if (races.isNotEmpty()) {
        SearchResultsItemList(races, onFavoriteToggled)
    } else if (noResults != null) {
        NoResultsSearchMessage(noResults)
    } else {
        DefaultSearchMessage(type)
    }
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun DefaultSearchMessage(type: StableAlertType) {
    // The format string receives the type's plural label three times, as quantity 1, then 2, then
    // 1 again, all lowercased. This lets the message use both singular and plural wording of the
    // alert type.
    CdiInfoView(
        modifier = Modifier.fillMaxSize(),
        icon = SearchResultsSingletons().clearSearchIconContent,
        details = {
            Text(
                text = stringResource(
                    R.string.stable_alerts_default_search_message,
                    pluralStringResource(type.labelResId, 1).lowercase(),
                    pluralStringResource(type.labelResId, 2).lowercase(),
                    pluralStringResource(type.labelResId, 1).lowercase()
                ),
                modifier = Modifier
                    .padding(horizontal = 30.dp),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body1.copy(
                    color = MaterialTheme.colors.getAdaptiveContentColor(),
                    fontWeight = FontWeight.Bold
                )
            )
        }
    )
}

@Composable
private fun NoResultsSearchMessage(noResults: NoSearchResultsInfo) {
    CdiInfoView(
        modifier = Modifier.fillMaxSize(),
        icon = SearchResultsSingletons().dividerContent,
        title = noResults.title,
        details = {
            Text(
                noResults.message,
                modifier = Modifier.padding(horizontal = 30.dp),
                textAlign = TextAlign.Center
            )
        },
    )
}

@Composable
private fun SearchResultsItemList(
    races: List<FavoriteItemWithRaces> = listOf(),
    onFavoriteToggled: (IFavoriteItem, Boolean) -> Unit = { _, _ -> }
) {
    LazyColumn(
        modifier = Modifier
            .padding(top = 15.dp)
            .fillMaxSize()
    ) {
        // The lambda captures this row's raceInfo, so the callback reports the tapped item. The
        // Boolean it passes is isFavorite as read at tap time, not a newly computed state.
        items(races) { raceInfo: FavoriteItemWithRaces ->
            SearchItemRow(raceInfo, {
                // Reports the item together with its current favorite state
                onFavoriteToggled(
                    raceInfo.favoriteItem,
                    raceInfo.favoriteItem.isFavorite
                )
            })
            // A divider follows every row, the last one included.
            Divider()
        }
    }
}

@Composable
private fun SearchItemRow(item: FavoriteItemWithRaces, onClick: () -> (Unit) = {}) {
    val favoriteItem = item.favoriteItem
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 10.dp, bottom = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both chips receive the same onClick, so adding and removing reach the caller through the
        // one callback. The caller tells them apart by the Boolean.
        if (favoriteItem.isFavorite) {
            InStableChip(onClick = onClick)
        } else {
            AddToStableChip(runnerName = favoriteItem.displayName, onClick = onClick)
        }
        Spacer(modifier = Modifier.width(30.dp))
        // Items that have races are cast to FavoriteRunner to read the silk path. Any other
        // IFavoriteItem with races would make this cast throw ClassCastException.
        if (item.races.isNotEmpty()) {
            LoadApiImage(
                modifier = Modifier.size(35.dp),
                url = (favoriteItem as FavoriteRunner).silkImagePath,
                placeholder = painterResource(R.drawable.ic_default_silk)
            )
        } else {
            // This 35dp spacer matches the image size, so names stay aligned in rows that have no
            // races.
            Spacer(modifier = Modifier.width(35.dp))
        }
        Spacer(modifier = Modifier.width(15.dp))
        // Persons appear as "lastName, firstName middleName". Runners go through
        // runnerDisplayName, and any other item uses its displayName unchanged.
        val name: String = if (favoriteItem is FavoritePerson) {
            "${favoriteItem.lastName}, ${favoriteItem.firstName} ${favoriteItem.middleName}"
        } else if (favoriteItem is FavoriteRunner) {
            runnerDisplayName(item = favoriteItem)
        } else {
            favoriteItem.displayName
        }
        Column(horizontalAlignment = Alignment.Start) {
            // The name is uppercased and kept to one line, with an ellipsis on overflow.
            Text(
                text = name.uppercase(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.subtitle1
            )
            // Only the first race in the list is shown, as its fullRaceNumber and trackName 5dp
            // apart.
            if (item.races.isNotEmpty()) {
                Row {
                    Text(
                        modifier = Modifier,
                        text = item.races.first().race.fullRaceNumber
                    )
                    Spacer(modifier = Modifier.width(5.dp))
                    Text(
                        modifier = Modifier,
                        text = item.races.first().trackName
                    )
                }
            }
        }
    }
}

@Composable
private fun runnerDisplayName(item: FavoriteRunner): String {
    // A yearOfBirth of 0 is treated as unknown, and the plain displayName is returned. Any other
    // value, such as 2018, is passed with displayName into the runner_name_yob format string.
    return if (item.yearOfBirth != 0L) {
        stringResource(
            id = R.string.runner_name_yob,
            item.displayName,
            item.yearOfBirth
        )
    } else {
        item.displayName
    }
}
