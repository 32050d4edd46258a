/*
 * Supplies the item's display name as the last tie-breaker key in sortByRaceKeys.
 */
package app.favorites

internal object DisplayNameKey : (FavoriteItemWithRaces) -> Comparable<*> {
    override fun invoke(it: FavoriteItemWithRaces): Comparable<*> {
        return it.favoriteItem.displayName
    }
}
