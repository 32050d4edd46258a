/*
 * Holds this screen's navigation arguments and rebuilds them from a Bundle. Each key is read only
 * if it is present, and a missing key falls back to the constructor default: a null item, ordinal
 * 0 or id 0.
 */
package com.zalrolin.android.features.brinezo

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalrolin.android.data.models.brinezo.IFavoriteItem
import java.io.Serializable

data class BrineZoFragmentArgs(
  val stableItem: IFavoriteItem? = null,
  val favoriteTypeOrdinal: Int = 0,
  val stableItemId: Long = 0,
) : NavArgs {
  companion object {
    @JvmStatic
    @Suppress("DEPRECATION", "CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
    fun fromBundle(bundle: Bundle): BrineZoFragmentArgs {
      // The bundle's class loader is set to this class's loader so that a parcelled item class can
      // be resolved when the bundle unpacks.
      bundle.classLoader = BrineZoFragmentArgs::class.java.classLoader
      val __stableItem : IFavoriteItem?
      if (bundle.containsKey("stableItem")) {
        // Checks the interface type itself, not the stored value: if IFavoriteItem extends neither
        // Parcelable nor Serializable, any bundle holding the key throws
        // UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(IFavoriteItem::class.java) ||
            Serializable::class.java.isAssignableFrom(IFavoriteItem::class.java)) {
          __stableItem = bundle.get("stableItem") as IFavoriteItem?
        } else {
          throw UnsupportedOperationException(IFavoriteItem::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __stableItem = null
      }
      val __favoriteTypeOrdinal : Int
      if (bundle.containsKey("favoriteTypeOrdinal")) {
        // When the key is present its stored value is used, so a stored 0 and a missing key both
        // give 0.
        __favoriteTypeOrdinal = bundle.getInt("favoriteTypeOrdinal")
      } else {
        __favoriteTypeOrdinal = 0
      }
      val __stableItemId : Long
      if (bundle.containsKey("stableItemId")) {
        __stableItemId = bundle.getLong("stableItemId")
      } else {
        __stableItemId = 0
      }
      return BrineZoFragmentArgs(__stableItem, __favoriteTypeOrdinal, __stableItemId)
    }
  }
}
