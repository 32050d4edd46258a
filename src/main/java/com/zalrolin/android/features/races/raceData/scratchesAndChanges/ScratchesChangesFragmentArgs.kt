/*
 * Builds this screen's navigation arguments from a Bundle, checking each key before reading it.
 * trackId, raceId and trackKey are required, and a missing key throws IllegalArgumentException.
 * The two strings and trackType also throw when their key is present but holds null. Only
 * trackType may be absent, in which case it falls back to Thoroughbred.
 */
package com.zalrolin.android.features.races.raceData.scratchesAndChanges

import android.os.Parcelable
import java.io.Serializable

data class ScratchesChangesFragmentArgs(
    val trackId: String,
    val raceId: Int,
    val trackKey: String,
    val trackType: com.zalrolin.android.data.enums.TrackType
) : androidx.navigation.NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: android.os.Bundle): ScratchesChangesFragmentArgs {
            // The bundle's class loader is set to this class's loader before any read, so the
            // stored trackType value can be unmarshalled into a type that this loader can resolve.
            bundle.classLoader = com.zalrolin.android.features.races.raceData.scratchesAndChanges.ScratchesChangesFragmentArgs::class.java.classLoader
            val __trackId : String?
            if (bundle.containsKey("trackId")) {
                __trackId = bundle.getString("trackId")
                if (__trackId == null) {
                  throw IllegalArgumentException("Argument \"trackId\" is marked as non-null but was passed a null value.")
                }
            } else {
              throw IllegalArgumentException("Required argument \"trackId\" is missing and does not have an android:defaultValue")
            }
            val __raceId : Int
            if (bundle.containsKey("raceId")) {
                __raceId = bundle.getInt("raceId")
            } else {
              throw IllegalArgumentException("Required argument \"raceId\" is missing and does not have an android:defaultValue")
            }
            val __trackType : com.zalrolin.android.data.enums.TrackType?
            if (bundle.containsKey("trackType")) {
                // The read only goes ahead when TrackType is Parcelable or Serializable. If the
                // stored value is some other type, the cast below fails with ClassCastException.
                if (Parcelable::class.java.isAssignableFrom(com.zalrolin.android.data.enums.TrackType::class.java) ||
                        Serializable::class.java.isAssignableFrom(com.zalrolin.android.data.enums.TrackType::class.java)) {
                    __trackType = bundle.get("trackType") as com.zalrolin.android.data.enums.TrackType?
                    if (__trackType == null) {
                      throw IllegalArgumentException("Argument \"trackType\" is marked as non-null but was passed a null value.")
                    }
                } else {
                  throw UnsupportedOperationException(com.zalrolin.android.data.enums.TrackType::class.java.name +
                      " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __trackType = com.zalrolin.android.data.enums.TrackType.Thoroughbred
            }
            val __trackKey : String?
            if (bundle.containsKey("trackKey")) {
                __trackKey = bundle.getString("trackKey")
                if (__trackKey == null) {
                  throw IllegalArgumentException("Argument \"trackKey\" is marked as non-null but was passed a null value.")
                }
            } else {
              throw IllegalArgumentException("Required argument \"trackKey\" is missing and does not have an android:defaultValue")
            }
            // The values are read in a different order from the constructor's parameters, so
            // trackKey is passed third to match the property list.
            return ScratchesChangesFragmentArgs(__trackId, __raceId, __trackKey, __trackType)
        }
    }
}
