/*
 * Builds the navigation action to the add-to-stable screen, carrying an optional IFavoriteItem.
 * Callers obtain it from the companion factory, and the navigation library reads actionId and
 * arguments from it.
 */
package com.zalrolin.android.features.brinezo

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zalrolin.android.R
import com.zalrolin.android.data.models.brinezo.IFavoriteItem
import java.io.Serializable

class BrineZoFragmentDirections {
  private data class ActionBrineZoFragmentToAddToStableFragment(
    private val stableItem: IFavoriteItem?
  ) : NavDirections {
    override val actionId: Int = R.id.action_brineZoFragment_to_addToStableFragment

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // The check looks at the declared IFavoriteItem type, not at the passed instance, so every
        // call takes the same branch. A null stableItem is still stored under the "stableItem"
        // key.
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
    fun actionBrineZoFragmentToAddToStableFragment(stableItem: IFavoriteItem?): NavDirections =
        ActionBrineZoFragmentToAddToStableFragment(stableItem)
  }
}
