/*
 * Builds the navigation action from race results to the add-to-stable screen. The outer class
 * cannot be constructed and the action class is private, so the companion factory is the only way
 * to get one, typed as NavDirections. The action carries a fixed action id and a Bundle holding
 * the optional stableItem, and its equality and hash depend only on that item.
 */
package com.zalrolin.android.features.raceresults

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zalrolin.android.R
import com.zalrolin.android.data.models.brinezo.IFavoriteItem
import java.io.Serializable

class RaceResultsFragmentDirections private constructor() {
  private class ActionRaceResultsFragmentToAddToStableFragment(
    val stableItem: IFavoriteItem?
  ) : NavDirections {
    override val actionId: Int = R.id.action_raceResultsFragment_to_addToStableFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The Bundle is rebuilt on every read; a null stableItem is still written under the key as
        // null.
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

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false

      other as ActionRaceResultsFragmentToAddToStableFragment

      if (stableItem != other.stableItem) return false

      return true
    }

    override fun hashCode(): Int {
      // A null stableItem hashes to 0, so two actions with null items are equal and share a hash.
      var result = stableItem?.hashCode() ?: 0
      return result
    }

    override fun toString(): String {
      return "ActionRaceResultsFragmentToAddToStableFragment(stableItem=$stableItem)"
    }
  }

  companion object {
    fun actionRaceResultsFragmentToAddToStableFragment(stableItem: IFavoriteItem?): NavDirections
        = ActionRaceResultsFragmentToAddToStableFragment(stableItem)
  }
}
