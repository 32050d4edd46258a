/*
 * Orders FavoriteItemRace values by trackName alone, so items with equal track names compare as
 * equal.
 */
package com.zalrolin.android.ui.brinezo

import app.favorites.FavoriteItemRace
import java.util.Comparator

class ItemComparator : Comparator<FavoriteItemRace> {

    override fun compare(item1: FavoriteItemRace, item2: FavoriteItemRace): Int {
        return compareValues(item1.trackName, item2.trackName)
    }
}
