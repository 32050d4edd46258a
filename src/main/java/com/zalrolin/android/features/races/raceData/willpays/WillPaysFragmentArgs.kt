/*
 * Carries a track code, a race number and a track type into a navigation destination and rebuilds
 * them from a Bundle. toBundle writes each value under a fixed key, and fromBundle reads the same
 * keys back. fromBundle throws when briscode is missing or null or when race is missing, while a
 * missing trackType falls back to Thoroughbred. equals, hashCode and toString all cover the same
 * three fields, so two args holding equal values compare and hash alike.
 */
package com.zalrolin.android.features.races.raceData.willpays

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalrolin.android.data.enums.TrackType
import java.io.Serializable

class WillPaysFragmentArgs(
  val briscode: String,
  val race: Int,
  val trackType: TrackType
) : NavArgs {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is WillPaysFragmentArgs) return false
    if (briscode != other.briscode) return false
    if (race != other.race) return false
    if (trackType != other.trackType) return false
    return true
  }
  override fun hashCode(): Int {
    var result = briscode.hashCode()
    // Fields are folded in a fixed order as ((briscode hash) * 31 + race) * 31 + trackType hash,
    // so args that are equal under equals always get the same hash.
    result = 31 * result + race
    result = 31 * result + trackType.hashCode()
    return result
  }
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("briscode", this.briscode)
    // How trackType is stored depends on what TrackType implements, and Parcelable is checked
    // first; if it implements neither, the key is never written and fromBundle then falls back to
    // Thoroughbred.
    if (Parcelable::class.java.isAssignableFrom(TrackType::class.java)) {
      result.putParcelable("trackType", this.trackType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(TrackType::class.java)) {
      result.putSerializable("trackType", this.trackType as Serializable)
    }
    result.putInt("race", this.race)
    return result
  }
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): WillPaysFragmentArgs {
      // The bundle needs this class loader to rebuild the stored trackType object when it is read.
      bundle.setClassLoader(WillPaysFragmentArgs::class.java.classLoader)
      val __briscode : String?
      if (bundle.containsKey("briscode")) {
        __briscode = bundle.getString("briscode")
        if (__briscode == null) {
          throw IllegalArgumentException("Argument \"briscode\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"briscode\" is missing and does not have an android:defaultValue")
      }
      val __trackType : TrackType?
      if (bundle.containsKey("trackType")) {
        if (Parcelable::class.java.isAssignableFrom(TrackType::class.java) ||
            Serializable::class.java.isAssignableFrom(TrackType::class.java)) {
          // This reads the value that toBundle wrote under the same key; a value of another type
          // under this key makes the cast throw ClassCastException.
          __trackType = bundle.get("trackType") as TrackType?
          if (__trackType == null) {
            throw IllegalArgumentException("Argument \"trackType\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(TrackType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // This default applies only when the key is absent; a key that is present but holds null
        // throws above.
        __trackType = TrackType.Thoroughbred
      }
      val __race : Int
      if (bundle.containsKey("race")) {
        // getInt returns a primitive, so race has no null check, only the presence check.
        __race = bundle.getInt("race")
      } else {
        throw IllegalArgumentException("Required argument \"race\" is missing and does not have an android:defaultValue")
      }
      return WillPaysFragmentArgs(__briscode, __race, __trackType)
    }
  }
  override fun toString(): String {
    return "WillPaysFragmentArgs(briscode=$briscode, race=$race, trackType=$trackType)"
  }
}
