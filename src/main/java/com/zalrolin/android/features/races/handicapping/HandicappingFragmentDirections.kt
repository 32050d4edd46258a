/*
 * Builds the navigation action from the handicapping screen to the add-to-stable screen, carrying
 * one optional favorite item. The outer class cannot be instantiated; the companion factory is the
 * entry point.
 */
package com.zalrolin.android.features.races.handicapping

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zalrolin.android.R
import com.zalrolin.android.data.models.brinezo.IFavoriteItem
import java.io.Serializable

class HandicappingFragmentDirections private constructor() {

    private data class ActionHandicappingFragmentToAddToStableFragment(
        private val stableItem: IFavoriteItem?
    ) : NavDirections {
        override val actionId: Int = R.id.action_handicappingFragment_to_addToStableFragment

        @Suppress("unchecked_cast")
        override val arguments: Bundle get() {
            val result = Bundle()
            // Tests the IFavoriteItem type, not the runtime object. Parcelable is chosen first. If
            // the type is neither Parcelable nor Serializable, reading arguments throws.
            if (Parcelable::class.java.isAssignableFrom(IFavoriteItem::class.java)) {
                result.putParcelable("stableItem", this.stableItem as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(IFavoriteItem::class.java)) {
                result.putSerializable("stableItem", this.stableItem as Serializable?)
            } else {
                throw UnsupportedOperationException(IFavoriteItem::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    companion object {
        fun actionHandicappingFragmentToAddToStableFragment(stableItem: IFavoriteItem?) : NavDirections =
                ActionHandicappingFragmentToAddToStableFragment(stableItem)
    }
}
