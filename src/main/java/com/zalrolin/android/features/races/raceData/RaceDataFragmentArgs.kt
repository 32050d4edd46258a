/*
 * Holds the navigation arguments for the race data screen and rebuilds them from a Bundle.
 * fromBundle reads each key in turn: trackId and raceId must be present or it throws
 * IllegalArgumentException, trackType falls back to Thoroughbred when absent, and trackKey and
 * showTab become null when absent. equals, hashCode and toString cover all five properties, so two
 * instances built from matching bundles compare equal.
 */
package com.zalrolin.android.features.races.raceData

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalrolin.android.data.enums.TrackType
import java.io.Serializable

class RaceDataFragmentArgs(
    val trackId: String,
    val raceId: Int,
    val trackType: TrackType,
    val trackKey: String?,
    val showTab: String?
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): RaceDataFragmentArgs {
            // Sets the class loader before any read so that the stored TrackType value can be
            // unpacked using this app's classes.
            bundle.classLoader = RaceDataFragmentArgs::class.java.classLoader
            val trackId: String
            if (bundle.containsKey("trackId")) {
                // A key that is present but holds null is rejected here rather than being treated
                // as missing.
                trackId = bundle.getString("trackId")
                    ?: throw IllegalArgumentException("Argument \"trackId\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"trackId\" is missing and does not have an android:defaultValue")
            }
            val trackType: TrackType
            if (bundle.containsKey("trackType")) {
                // Guards the cast below: the value is only read back when TrackType can be stored
                // in a Bundle as Parcelable or Serializable.
                @Suppress("UNCHECKED_CAST")
                if (!Parcelable::class.java.isAssignableFrom(TrackType::class.java) &&
                    !Serializable::class.java.isAssignableFrom(TrackType::class.java)
                ) {
                    throw UnsupportedOperationException(
                        TrackType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                trackType = bundle.get("trackType") as TrackType?
                    ?: throw IllegalArgumentException("Argument \"trackType\" is marked as non-null but was passed a null value.")
            } else {
                // An absent trackType defaults to Thoroughbred, while an explicitly stored null
                // throws above.
                trackType = TrackType.Thoroughbred
            }
            // containsKey is checked first because getInt returns 0 for a missing key instead of
            // failing.
            val raceId = if (bundle.containsKey("raceId")) {
                bundle.getInt("raceId")
            } else {
                throw IllegalArgumentException("Required argument \"raceId\" is missing and does not have an android:defaultValue")
            }
            // Optional strings: a missing key and a stored null both end up as null.
            val trackKey = if (bundle.containsKey("trackKey")) {
                bundle.getString("trackKey")
            } else {
                null
            }
            val showTab = if (bundle.containsKey("showTab")) {
                bundle.getString("showTab")
            } else {
                null
            }
            return RaceDataFragmentArgs(trackId, raceId, trackType, trackKey, showTab)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RaceDataFragmentArgs) return false

        if (trackId != other.trackId) return false
        if (raceId != other.raceId) return false
        if (trackType != other.trackType) return false
        if (trackKey != other.trackKey) return false
        if (showTab != other.showTab) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds each field in with a multiplier of 31, and null optional fields add 0; for
        // example, a trackId hash of h and a raceId of 3 give 31*h + 3 before trackType is folded
        // in.
        var result = trackId.hashCode()
        result = 31 * result + raceId.hashCode()
        result = 31 * result + trackType.hashCode()
        result = 31 * result + (trackKey?.hashCode() ?: 0)
        result = 31 * result + (showTab?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val builder = StringBuilder("RaceDataFragmentArgs(")
        builder.append("trackId=").append(trackId)
        builder.append(", raceId=").append(raceId)
        builder.append(", trackType=").append(trackType)
        builder.append(", trackKey=").append(trackKey)
        builder.append(", showTab=").append(showTab)
        builder.append(")")
        return builder.toString()
    }
}
