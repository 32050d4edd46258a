/*
 * Builds the NavDirections used to leave today's races: a home action handed off to NavActions,
 * and an action into the stable-alerts graph that carries an optional stable item, a type ordinal
 * and an item id. Because the constructor is private, the companion functions are the only entry
 * points.
 */
package com.zalrolin.android.features.races.todaysRaces

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zalrolin.android.NavActions
import com.zalrolin.android.R
import com.zalrolin.android.data.models.brinezo.IFavoriteItem
import java.io.Serializable

class TodaysRacesFragmentDirections private constructor() {
    companion object {
        fun actionHome(): NavDirections = NavActions.home()

        fun actionTodaysRacesFragmentToBrineZoGraph(
            stableItem: IFavoriteItem? = null,
            favoriteTypeOrdinal: Int = 0,
            stableItemId: Long = 0L
        ): NavDirections = ActionTodaysRacesFragmentToBrineZoGraph(
            stableItem,
            favoriteTypeOrdinal,
            stableItemId
        )
    }

    private data class ActionTodaysRacesFragmentToBrineZoGraph(
        val stableItem: IFavoriteItem? = null,
        val favoriteTypeOrdinal: Int = 0,
        val stableItemId: Long = 0L
    ) : NavDirections {
        override val actionId: Int = R.id.action_todaysRacesFragment_to_stable_alerts_graph

        /**
         * A fresh Bundle is built each time this is read; the item is stored as Parcelable or
         * Serializable depending on which one IFavoriteItem extends at runtime, and it is left out
         * if it extends neither.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                if (Parcelable::class.java.isAssignableFrom(IFavoriteItem::class.java)) {
                    putParcelable("stableItem", this@ActionTodaysRacesFragmentToBrineZoGraph.stableItem as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(IFavoriteItem::class.java)) {
                    putSerializable("stableItem", this@ActionTodaysRacesFragmentToBrineZoGraph.stableItem as Serializable?)
                }
                // These keys must match the argument names the destination reads.
                putInt("favoriteTypeOrdinal", this@ActionTodaysRacesFragmentToBrineZoGraph.favoriteTypeOrdinal)
                putLong("stableItemId", this@ActionTodaysRacesFragmentToBrineZoGraph.stableItemId)
            }
    }
}
