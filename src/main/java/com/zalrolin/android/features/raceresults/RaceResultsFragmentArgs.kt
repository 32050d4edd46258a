/*
 * Moves the four race results navigation arguments between a Bundle and typed fields. toBundle
 * writes each value under its field name, and fromBundle reads them back under the same keys,
 * throwing IllegalArgumentException when a key is absent or a string or track type is null.
 * trackType is stored as Parcelable or Serializable, whichever TrackType implements, and is read
 * back through an untyped get and a cast. equals, hashCode and toString all cover all four fields.
 */
package com.zalrolin.android.features.raceresults

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalrolin.android.data.enums.TrackType
import java.io.Serializable

class RaceResultsFragmentArgs(
  val brisCode: String,
  val trackType: TrackType,
  val raceNumber: Int,
  val raceDate: String
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    @Suppress("DEPRECATION")
    val __result = Bundle()
    __result.putString("brisCode", this.brisCode)
    // Parcelable is tested first, so a TrackType implementing both is stored as Parcelable;
    // implementing neither makes the call throw UnsupportedOperationException.
    if (Parcelable::class.java.isAssignableFrom(TrackType::class.java)) {
      __result.putParcelable("trackType", this.trackType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(TrackType::class.java)) {
      __result.putSerializable("trackType", this.trackType as Serializable)
    } else {
      throw UnsupportedOperationException(TrackType::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // Stored as a primitive int, so fromBundle needs the key check to tell absent from zero.
    __result.putInt("raceNumber", this.raceNumber)
    __result.putString("raceDate", this.raceDate)
    return __result
  }

  /**
   * Two instances are equal only when they share the exact runtime class and all four fields
   * match.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false

    other as RaceResultsFragmentArgs

    if (brisCode != other.brisCode) return false
    if (trackType != other.trackType) return false
    if (raceNumber != other.raceNumber) return false
    if (raceDate != other.raceDate) return false

    return true
  }

  override fun hashCode(): Int {
    var result = brisCode.hashCode()
    // Each step multiplies by 31 before adding, so the order of fields changes the result.
    result = 31 * result + trackType.hashCode()
    result = 31 * result + raceNumber.hashCode()
    result = 31 * result + raceDate.hashCode()
    return result
  }

  override fun toString(): String {
    return "RaceResultsFragmentArgs(brisCode=$brisCode, trackType=$trackType, raceNumber=$raceNumber, raceDate=$raceDate)"
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): RaceResultsFragmentArgs {
      // Setting the class loader lets the stored Parcelable or Serializable track type be rebuilt
      // with the app's classes.
      bundle.classLoader = RaceResultsFragmentArgs::class.java.classLoader
      val __brisCode : String?
      if (bundle.containsKey("brisCode")) {
        __brisCode = bundle.getString("brisCode")
        if (__brisCode == null) {
          throw IllegalArgumentException("Argument \"brisCode\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"brisCode\" is missing and does not have an android:defaultValue")
      }
      val __trackType : TrackType?
      if (bundle.containsKey("trackType")) {
        if (Parcelable::class.java.isAssignableFrom(TrackType::class.java) ||
            Serializable::class.java.isAssignableFrom(TrackType::class.java)) {
          // A value of another non-null type under this key makes the cast throw
          // ClassCastException.
          __trackType = bundle.get("trackType") as TrackType?
        } else {
          throw UnsupportedOperationException(TrackType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__trackType == null) {
          throw IllegalArgumentException("Argument \"trackType\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"trackType\" is missing and does not have an android:defaultValue")
      }
      val __raceNumber : Int
      if (bundle.containsKey("raceNumber")) {
        // getInt would give 0 for an absent key, so the containsKey check is what turns absence
        // into an error.
        __raceNumber = bundle.getInt("raceNumber")
      } else {
        throw IllegalArgumentException("Required argument \"raceNumber\" is missing and does not have an android:defaultValue")
      }
      val __raceDate : String?
      if (bundle.containsKey("raceDate")) {
        __raceDate = bundle.getString("raceDate")
        if (__raceDate == null) {
          throw IllegalArgumentException("Argument \"raceDate\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"raceDate\" is missing and does not have an android:defaultValue")
      }
      // Reached only when all four keys are present and neither string nor the track type is null.
      return RaceResultsFragmentArgs(__brisCode, __trackType, __raceNumber, __raceDate)
    }
  }
}
