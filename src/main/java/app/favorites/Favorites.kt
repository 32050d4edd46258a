/*
 * Extension helpers that convert favorites to entities and query or order favorites and their
 * races. Lists of items with races are ordered either by name (sortRaces) or by race state
 * (sortByRaceKeys), whose comparator chain depends on the key objects in this package.
 */
package app.favorites

import app.race.CompleteTrack
import app.util.getEmpty
import com.zalrolin.android.data.enums.SortOrder
import com.zalrolin.android.data.models.brinezo.IFavoriteItem

/**
 * summary is passed in the uuid slot of the entity.
 */
fun IFavoriteItem.toFavoriteEntity(): FavoriteEntity =
    FavoriteEntity(summary, id, itemType)

fun List<IFavoriteItem>.toFavoriteEntities(): List<FavoriteEntity> =
    map {
        it.toFavoriteEntity()
    }

/**
 * Follows the map's iteration order, and returns null when the map is empty or every race list is
 * empty.
 */
fun Map<FavoriteEntity, List<FavoriteItemRace>>.firstRaceOfFirstNonEmpty(): FavoriteItemRace? =
    values.firstOrNull { it.isNotEmpty() }?.firstOrNull()

/**
 * Only the first item is checked, so an empty list or a first item with no races gives an empty
 * string even when later items have races.
 */
fun List<FavoriteItemWithRaces>.firstRaceDate(): String =
    firstOrNull()?.races?.firstOrNull()?.raceDate ?: String.getEmpty()

/**
 * Keeps only RUNNER keys, so the other alert types contribute no ids.
 */
fun Map<FavoriteEntity, List<FavoriteItemRace>>.runnerIds(): List<Long> =
    keys.filter {
        it.type == StableAlertType.RUNNER
    }.map {
        it.id
    }

/**
 * Always ascending by display name, regardless of any SortOrder used elsewhere.
 */
fun List<FavoriteItemWithRaces>.sortedItemsWithoutRaces(): List<IFavoriteItem> =
    filter {
        it.races.isEmpty()
    }.map {
        it.favoriteItem
    }.sortedWith { it1, it2 ->
        compareValues(it1.displayName, it2.displayName)
    }

/**
 * Matches on id and type only, so two entities with different uuids count as the same entry.
 */
fun Map<FavoriteEntity, List<FavoriteItemRace>>.containsEntry(id: Long, type: StableAlertType): Boolean =
    keys.any { it.id == id && it.type == type }

// Races that are off come first, then open ones (soonest to post first), then by display name.
fun List<FavoriteItemWithRaces>.sortByRaceKeys(): List<FavoriteItemWithRaces> =
    sortedWith(compareBy(OffFirstKey, OpenFirstKey, OpenDistanceKey, OpenTimeKey, DisplayNameKey))

/**
 * DESC swaps the comparison arguments instead of reversing an ascending result, e.g. names "B",
 * "A", "C" become "C", "B", "A".
 */
fun List<FavoriteItemWithRaces>.sortRaces(sortType: SortOrder = SortOrder.ASC): List<FavoriteItemWithRaces> =
    when (sortType) {
        SortOrder.ASC -> {
            sortedWith { it1, it2 ->
                compareValues(it1.favoriteItem.displayName, it2.favoriteItem.displayName)
            }
        }
        SortOrder.DESC -> {
            sortedWith { it1, it2 ->
                compareValues(it2.favoriteItem.displayName, it1.favoriteItem.displayName)
            }
        }
    }

fun List<IFavoriteItem>.sortFavorites(sortType: SortOrder): List<IFavoriteItem> {
    return when (sortType) {
        SortOrder.ASC -> sortedWith { it1, it2 ->
            compareValues(it1.displayName, it2.displayName)
        }
        SortOrder.DESC -> sortedWith { it1, it2 ->
            compareValues(it2.displayName, it1.displayName)
        }
    }
}

fun List<FavoriteItemWithRaces>.withTodaysTracks(todaysTracks: List<CompleteTrack>): List<FavoriteItemWithRaces> {
    // With no tracks the list is returned as it is, neither merged nor re-sorted.
    if (todaysTracks.isEmpty()) return this
    return map { item ->
        item.copy(races = item.races.mergeTodaysTracks(todaysTracks))
    }.sortByRaceKeys()
}
