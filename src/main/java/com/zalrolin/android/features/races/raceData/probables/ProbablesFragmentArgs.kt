/*
 * Holds the three navigation arguments for the probables screen and converts them to and from a
 * Bundle. fromBundle needs "briscode" and "race" and throws IllegalArgumentException when either
 * is absent or briscode is null, while a missing "trackType" falls back to TrackType.Thoroughbred.
 * toBundle writes the same three keys. equals and hashCode both cover all three fields, so two
 * instances built from the same values match.
 */
package com.zalrolin.android.features.races.raceData.probables

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalrolin.android.data.enums.TrackType
import java.io.Serializable

class ProbablesFragmentArgs(val briscode: String, val race: Int, val trackType: TrackType) :
    NavArgs {
    
    companion object {
            @JvmStatic
        fun fromBundle(bundle: Bundle): ProbablesFragmentArgs {
            // Sets the class loader before any read so a Parcelable or Serializable TrackType
            // value can be rebuilt with the app's classes.
            bundle.classLoader = ProbablesFragmentArgs::class.java.classLoader
            val briscode : String
            if (bundle.containsKey("briscode")) {
                briscode = bundle.getString("briscode") ?: throw IllegalArgumentException("Argument \"briscode\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"briscode\" is missing and does not have an android:defaultValue")
            }
            val trackType : TrackType
            if (bundle.containsKey("trackType")) {
                // This type check decides whether the stored value can be read back at all.
                // Otherwise the code fails with UnsupportedOperationException rather than a bad
                // cast.
                if (Parcelable::class.java.isAssignableFrom(TrackType::class.java) || Serializable::class.java.isAssignableFrom(TrackType::class.java)) {
                    // A key that is present but holds null is rejected here, just as a null
                    // briscode is.
                    trackType = bundle.get("trackType") as TrackType? ?: throw IllegalArgumentException("Argument \"trackType\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException( TrackType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // The only argument with a default, so a caller may leave the track type out.
                trackType = TrackType.Thoroughbred
            }
            val race : Int
            if (bundle.containsKey("race")) {
                // Checked with containsKey first because getInt would return 0 for a missing key
                // instead of failing.
                race = bundle.getInt("race")
            } else {
                throw IllegalArgumentException("Required argument \"race\" is missing and does not have an android:defaultValue")
            }
            return ProbablesFragmentArgs(briscode, race, trackType)
        }
    }
    
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("briscode", this.briscode)
        // Parcelable is tested before Serializable, so a type that implements both is stored as a
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(TrackType::class.java)) {
            result.putParcelable("trackType", this.trackType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TrackType::class.java)) {
            result.putSerializable("trackType", this.trackType as Serializable)
        }
        result.putInt("race", this.race)
        return result
    }
    
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false
        
        other as ProbablesFragmentArgs
        
        if (briscode != other.briscode) return false
        if (race != other.race) return false
        if (trackType != other.trackType) return false
        
        return true
    }
    
    override fun hashCode(): Int {
        var result = briscode.hashCode()
        // The usual 31-multiplier mix. For example, race 3 adds 3 after the briscode hash is
        // multiplied by 31.
        result = 31 * result + race
        result = 31 * result + trackType.hashCode()
        return result
    }
    
    override fun toString(): String {
        return "ProbablesFragmentArgs(briscode=$briscode, race=$race, trackType=$trackType)"
    }
}
