/*
 * Converts navigation arguments for the pools screen between a Bundle and typed fields, with
 * toBundle writing the same four keys that fromBundle reads back. Reading fails with
 * IllegalArgumentException when briscode, race or raceKey is missing or null, while trackType
 * falls back to a default when its key is absent.
 */
package com.zalrolin.android.features.races.raceData.pools

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalrolin.android.data.enums.TrackType
import java.io.Serializable

data class PoolsFragmentArgs(
    val briscode: String,
    val race: Int,
    val raceKey: String,
    val trackType: TrackType
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("briscode", this.briscode)
        // TrackType is checked at runtime, with Parcelable tried before Serializable; if it
        // implements neither, no trackType entry is written, and fromBundle would then return the
        // default.
        if (Parcelable::class.java.isAssignableFrom(TrackType::class.java)) {
            result.putParcelable("trackType", this.trackType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TrackType::class.java)) {
            result.putSerializable("trackType", this.trackType as Serializable)
        }

        result.putInt("race", this.race)
        result.putString("raceKey", this.raceKey)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PoolsFragmentArgs {
            // Setting the class loader before any read lets the bundle unmarshal the stored
            // trackType object with classes this module can see.
            bundle.classLoader = PoolsFragmentArgs::class.java.classLoader
            val briscode: String?
            if (bundle.containsKey("briscode")) {
                briscode = bundle.getString("briscode")
                if (briscode == null) {
                    throw IllegalArgumentException("Argument \"briscode\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"briscode\" is missing and does not have an android:defaultValue")
            }

            val trackType: TrackType
            if (bundle.containsKey("trackType")) {
                if (!Parcelable::class.java.isAssignableFrom(TrackType::class.java) && !Serializable::class.java.isAssignableFrom(TrackType::class.java)) {
                    throw UnsupportedOperationException("${TrackType::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }

                // A null stored under the key throws here; the default only applies when the key
                // is absent altogether.
                trackType = bundle.get("trackType") as TrackType? ?: throw IllegalArgumentException("Argument \"trackType\" is marked as non-null but was passed a null value.")
            } else {
                // trackType is the only optional argument, and it falls back to Thoroughbred
                // instead of throwing.
                trackType = TrackType.Thoroughbred
            }

            val race: Int
            if (bundle.containsKey("race")) {
                // The containsKey check matters because getInt returns 0 for a missing key, which
                // would look the same as race 0.
                race = bundle.getInt("race")
            } else {
                throw IllegalArgumentException("Required argument \"race\" is missing and does not have an android:defaultValue")
            }

            val raceKey: String?
            if (bundle.containsKey("raceKey")) {
                raceKey = bundle.getString("raceKey")
                if (raceKey == null) {
                    throw IllegalArgumentException("Argument \"raceKey\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"raceKey\" is missing and does not have an android:defaultValue")
            }

            // Values are passed in constructor order (briscode, race, raceKey, trackType), not in
            // the order they were read.
            return PoolsFragmentArgs(briscode, race, raceKey, trackType)
        }
    }
}
