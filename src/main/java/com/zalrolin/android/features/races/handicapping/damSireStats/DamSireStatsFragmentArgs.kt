/*
 * Converts the fragment's single handicappingType navigation argument to and from a Bundle, and
 * falls back to SIRE when the argument is absent. toBundle and fromBundle must agree on the
 * "handicappingType" key and on storing the value as Parcelable or Serializable, whichever
 * HandicappingType implements.
 */
package com.zalrolin.android.features.races.handicapping.damSireStats

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalrolin.android.data.enums.handicapping.HandicappingType
import java.io.Serializable

data class DamSireStatsFragmentArgs(
        val handicappingType: HandicappingType = HandicappingType.SIRE) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked before Serializable; if the type is neither, no key is written and
        // fromBundle later yields the SIRE default.
        if (Parcelable::class.java.isAssignableFrom(HandicappingType::class.java)) {
            result.putParcelable("handicappingType", this.handicappingType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(HandicappingType::class.java)) {
            result.putSerializable("handicappingType", this.handicappingType as Serializable)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DamSireStatsFragmentArgs {
            // The bundle uses this class's loader so it can unmarshal the app's own
            // HandicappingType class.
            bundle.classLoader = DamSireStatsFragmentArgs::class.java.classLoader
            val __handicappingType : HandicappingType?
            if (bundle.containsKey("handicappingType")) {
                if (Parcelable::class.java.isAssignableFrom(HandicappingType::class.java) ||
                        Serializable::class.java.isAssignableFrom(HandicappingType::class.java)) {
                    // An explicit null under the key throws, unlike a missing key, which falls
                    // back to SIRE below.
                    __handicappingType = bundle.get("handicappingType") as HandicappingType?
                    if (__handicappingType == null) {
                        throw IllegalArgumentException("Argument \"handicappingType\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    // Reached only when the key exists but HandicappingType can be neither
                    // parcelled nor serialized.
                    throw UnsupportedOperationException(HandicappingType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __handicappingType = HandicappingType.SIRE
            }
            return DamSireStatsFragmentArgs(__handicappingType)
        }
    }
}
