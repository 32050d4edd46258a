/*
 * Holds the navigation arguments for the race screen and converts them to and from an Android
 * Bundle, keyed by the property names. toBundle writes every property. fromBundle reads each key
 * back: it throws IllegalArgumentException when trackId, trackKey, raceKey or raceDate is missing
 * or null, and uses the constructor defaults when an optional key is absent. Both methods must use
 * the same key strings, so renaming a key in one needs the same change in the other.
 */
package com.zalrolin.android.features.races.program.race

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalrolin.android.data.enums.ProgramSection
import com.zalrolin.android.data.enums.TrackRaceStatus
import com.zalrolin.android.data.enums.TrackType
import java.io.Serializable

/**
 * The four strings are required, while the rest have defaults. fromBundle repeats those defaults
 * as literals, so changing a default here needs the matching literal changed there too.
 */
data class RaceFragmentArgs(
    val trackId: String,
    val trackKey: String,
    val raceKey: String,
    val raceDate: String,
    val trackType: TrackType = TrackType.Thoroughbred,
    val raceNumber: Int = 1,
    val programSection: ProgramSection = ProgramSection.BASIC,
    val raceStatus: TrackRaceStatus = TrackRaceStatus.UNKNOWN,
    val isNorthAmericanThoroughbred: Boolean = false,
    val country: String? = null
) : NavArgs {
    /**
     * Writes every property into a new Bundle, including country when it is null. fromBundle then
     * finds the key present and restores null.
     */
    fun toBundle(): Bundle {
        val __outBundle = Bundle()
        __outBundle.putString("trackId", this.trackId)
        // The type check chooses between putParcelable and putSerializable. If TrackType
        // implemented neither interface, nothing would be written for this key, and fromBundle
        // would fall back to Thoroughbred.
        if (Parcelable::class.java.isAssignableFrom(TrackType::class.java)) {
            __outBundle.putParcelable("trackType", this.trackType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TrackType::class.java)) {
            __outBundle.putSerializable("trackType", this.trackType as Serializable)
        }
        __outBundle.putString("trackKey", this.trackKey)
        // raceNumber is stored as a primitive int, so it is never null in the bundle.
        __outBundle.putInt("raceNumber", this.raceNumber)
        __outBundle.putString("raceKey", this.raceKey)
        if (Parcelable::class.java.isAssignableFrom(ProgramSection::class.java)) {
            __outBundle.putParcelable("programSection", this.programSection as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ProgramSection::class.java)) {
            __outBundle.putSerializable("programSection", this.programSection as Serializable)
        }
        __outBundle.putString("raceDate", this.raceDate)
        if (Parcelable::class.java.isAssignableFrom(TrackRaceStatus::class.java)) {
            __outBundle.putParcelable("raceStatus", this.raceStatus as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TrackRaceStatus::class.java)) {
            __outBundle.putSerializable("raceStatus", this.raceStatus as Serializable)
        }
        __outBundle.putBoolean("isNorthAmericanThoroughbred", this.isNorthAmericanThoroughbred)
        __outBundle.putString("country", this.country)
        return __outBundle
    }

    companion object {
        /**
         * Reads the keys in the same order toBundle writes them, and the first failing required
         * key stops the read. For example, a bundle with trackId but no trackKey throws at the
         * trackKey check, even if raceKey and raceDate are fine.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): RaceFragmentArgs {
            var programSection:ProgramSection?
            bundle.setClassLoader(RaceFragmentArgs::class.java.classLoader)
            val tmpTrackId : String?
            if (bundle.containsKey("trackId")) {
                tmpTrackId = bundle.getString("trackId")
                if (tmpTrackId == null) {
                    throw IllegalArgumentException("Argument \"trackId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"trackId\" is missing and does not have an android:defaultValue")
            }
            val tmpTrackType:TrackType?
            if (bundle.containsKey("trackType")) {
                // For a present key, a stored null throws instead of falling back to the default.
                // Only an absent key yields Thoroughbred.
                if (Parcelable::class.java.isAssignableFrom(TrackType::class.java) || Serializable::class.java.isAssignableFrom(
                        TrackType::class.java)) {
                    // A stored value of any other type makes this cast throw ClassCastException
                    // instead of IllegalArgumentException.
                    tmpTrackType = bundle.get("trackType") as TrackType?
                    if (tmpTrackType == null) {
                        throw IllegalArgumentException("Argument \"trackType\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(TrackType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                tmpTrackType = TrackType.Thoroughbred
            }
            val tmpTrackKey : String?
            if (bundle.containsKey("trackKey")) {
                tmpTrackKey = bundle.getString("trackKey")
                if (tmpTrackKey == null) {
                    throw IllegalArgumentException("Argument \"trackKey\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"trackKey\" is missing and does not have an android:defaultValue")
            }
            // The default of 1 applies only when the key is absent. Any stored int, including 0 or
            // a negative number, is accepted as it is.
            val tmpRaceNumber:Int = if (bundle.containsKey("raceNumber")) {
                bundle.getInt("raceNumber")
            } else {
                1
            }
            val tmpRaceKey : String?
            if (bundle.containsKey("raceKey")) {
                tmpRaceKey = bundle.getString("raceKey")
                if (tmpRaceKey == null) {
                    throw IllegalArgumentException("Argument \"raceKey\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"raceKey\" is missing and does not have an android:defaultValue")
            }
            // programSection follows the same rules as trackType, with BASIC used only when the
            // key is absent.
            if (bundle.containsKey("programSection")) {
                if (Parcelable::class.java.isAssignableFrom(ProgramSection::class.java) || Serializable::class.java.isAssignableFrom(
                        ProgramSection::class.java)) {
                    programSection = bundle.get("programSection") as ProgramSection?
                    if (programSection == null) {
                        throw IllegalArgumentException("Argument \"programSection\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(ProgramSection::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                programSection = ProgramSection.BASIC
            }
            val tmpRaceDate : String?
            if (bundle.containsKey("raceDate")) {
                tmpRaceDate = bundle.getString("raceDate")
                if (tmpRaceDate == null) {
                    throw IllegalArgumentException("Argument \"raceDate\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"raceDate\" is missing and does not have an android:defaultValue")
            }
            val tmpRaceStatus:TrackRaceStatus?
            if (bundle.containsKey("raceStatus")) {
                if (Parcelable::class.java.isAssignableFrom(TrackRaceStatus::class.java) || Serializable::class.java.isAssignableFrom(
                        TrackRaceStatus::class.java)) {
                    tmpRaceStatus = bundle.get("raceStatus") as TrackRaceStatus?
                    if (tmpRaceStatus == null) {
                        throw IllegalArgumentException("Argument \"raceStatus\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(TrackRaceStatus::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                tmpRaceStatus = TrackRaceStatus.UNKNOWN
            }
            val tmpIsNorthAmericanThoroughbred:Boolean = if (bundle.containsKey("isNorthAmericanThoroughbred")) {
                bundle.getBoolean("isNorthAmericanThoroughbred")
            } else {
                false
            }
            // country is the only nullable argument, so an absent key and a stored null both give
            // null without an exception.
            val tmpCountry:String? = if (bundle.containsKey("country")) {
                bundle.getString("country")
            } else {
                null
            }
            // Values are passed by position in constructor order, which differs from the read
            // order above. Swapping two String arguments would still compile and would silently
            // mix up trackKey, raceKey and raceDate.
            return RaceFragmentArgs(tmpTrackId, tmpTrackKey, tmpRaceKey, tmpRaceDate, tmpTrackType, tmpRaceNumber, programSection, tmpRaceStatus, tmpIsNorthAmericanThoroughbred, tmpCountry)
        }
    }
}
