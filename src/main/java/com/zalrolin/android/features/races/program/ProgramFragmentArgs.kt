/*
 * Carries the program screen's navigation arguments and converts them to and from an Android
 * Bundle under fixed string keys. toBundle writes every field, choosing putParcelable or
 * putSerializable for the two enum-package types depending on which interface their class
 * implements. fromBundle reads the same keys back, so the key names in both methods must stay in
 * step. trackId and trackType are required and must be non-null, while the other fields fall back
 * to the constructor defaults when their key is absent.
 */
package com.zalrolin.android.features.races.program

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalrolin.android.data.enums.ProgramSection
import com.zalrolin.android.data.enums.TrackType
import java.io.Serializable

/**
 * trackName defaults to a single space, not an empty string, and fromBundle uses the same
 * fallbacks of 0, BASIC and a space when keys are missing.
 */
data class ProgramFragmentArgs(
    val trackId: String,
    val trackType: TrackType,
    val raceId: Int = 0,
    val programSection: ProgramSection = ProgramSection.BASIC,
    val trackName: String = " ",
    val trackKey: String? = null,
    val quickbetdata: String? = null,
    val statsSection: String? = null
) : NavArgs {
    /**
     * Every key written here must match a key read in fromBundle, or that value silently reverts
     * to its default on the way back.
     */
    fun toBundle(): Bundle {
        return Bundle().apply {
            putString("trackId", this@ProgramFragmentArgs.trackId)
            // Kotlin enums are always Serializable, so an enum TrackType takes the Parcelable
            // branch only if it also implements Parcelable, and otherwise takes the Serializable
            // branch.
            if (Parcelable::class.java.isAssignableFrom(TrackType::class.java)) {
                this.putParcelable("trackType", this@ProgramFragmentArgs.trackType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(TrackType::class.java)) {
                this.putSerializable("trackType", this@ProgramFragmentArgs.trackType as Serializable)
            } else {
                // Reached only when TrackType is neither Parcelable nor Serializable, in which
                // case no bundle can be built at all.
                throw UnsupportedOperationException("${TrackType::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            putInt("raceId", this@ProgramFragmentArgs.raceId)
            // The Parcelable test runs first, so a type implementing both interfaces is stored as
            // Parcelable.
            if (Parcelable::class.java.isAssignableFrom(ProgramSection::class.java)) {
                putParcelable("programSection", this@ProgramFragmentArgs.programSection as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ProgramSection::class.java)) {
                putSerializable("programSection", this@ProgramFragmentArgs.programSection as Serializable)
            }
            // trackName is always written, so it survives a round trip, and fromBundle rejects
            // this key if it holds null.
            putString("trackName", this@ProgramFragmentArgs.trackName)
            // Nullable strings are stored even when null, so the key exists and fromBundle reads
            // back null; for these three fields that equals the default anyway.
            putString("trackKey", this@ProgramFragmentArgs.trackKey)
            putString("quickbetdata", this@ProgramFragmentArgs.quickbetdata)
            putString("statsSection", this@ProgramFragmentArgs.statsSection)
        }
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProgramFragmentArgs {
            // The class loader is set so the bundle can unparcel Parcelable values of this app's
            // own classes when trackType and programSection are read.
            bundle.classLoader = ProgramFragmentArgs::class.java.classLoader
            // An absent key and a null value are separate failures: containsKey catches the absent
            // case, and the elvis below catches an explicit null.
            if (!bundle.containsKey("trackId")) {
                throw IllegalArgumentException("Required argument \"trackId\" is missing and does not have an android:defaultValue")
            } else {
                val trackId = bundle.getString("trackId") ?: throw IllegalArgumentException("Argument \"trackId\" is marked as non-null but was passed a null value.")
                if (!bundle.containsKey("trackType")) {
                    throw IllegalArgumentException("Required argument \"trackType\" is missing and does not have an android:defaultValue")
                } else {
                    val trackType: TrackType?
                    if (!Parcelable::class.java.isAssignableFrom(TrackType::class.java) && !Serializable::class.java.isAssignableFrom(TrackType::class.java)) {
                        throw UnsupportedOperationException("${TrackType::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                    } else {
                        // The untyped get followed by a cast accepts either storage form that
                        // toBundle may have used; a value of another type throws
                        // ClassCastException.
                        trackType = bundle.get("trackType") as TrackType?
                        if (trackType == null) {
                            throw IllegalArgumentException("Argument \"trackType\" is marked as non-null but was passed a null value.")
                        } else {
                            // Example: a bundle holding only trackId and trackType yields raceId
                            // 0, section BASIC, trackName " " and null for the remaining strings.
                            val raceId = if (bundle.containsKey("raceId")) {
                                bundle.getInt("raceId")
                            } else {
                                0
                            }
                            val programSection = if (bundle.containsKey("programSection")) {
                                if (Parcelable::class.java.isAssignableFrom(ProgramSection::class.java) || Serializable::class.java.isAssignableFrom(ProgramSection::class.java)) {
                                    // A key that is present but null is rejected here, unlike the
                                    // optional string keys below, which pass null straight
                                    // through.
                                    bundle.get("programSection") as ProgramSection? ?: throw IllegalArgumentException("Argument \"programSection\" is marked as non-null but was passed a null value.")
                                } else {
                                    throw UnsupportedOperationException("${ProgramSection::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                                }
                            } else {
                                ProgramSection.BASIC
                            }
                            // trackName is non-null, so a stored null is an error rather than a
                            // fallback to the space default.
                            val trackName = if (bundle.containsKey("trackName")) {
                                bundle.getString("trackName") ?: throw IllegalArgumentException("Argument \"trackName\" is marked as non-null but was passed a null value.")
                            } else {
                                " "
                            }
                            val trackKey = if (bundle.containsKey("trackKey")) {
                                bundle.getString("trackKey")
                            } else {
                                null
                            }
                            val quickbetdata = if (bundle.containsKey("quickbetdata")) {
                                bundle.getString("quickbetdata")
                            } else {
                                null
                            }
                            val statsSection = if (bundle.containsKey("statsSection")) {
                                bundle.getString("statsSection")
                            } else {
                                null
                            }
                            // Named arguments tie each value to its parameter, so reordering the
                            // constructor parameters cannot swap values.
                            return ProgramFragmentArgs(
                                trackId = trackId,
                                trackType = trackType,
                                raceId = raceId,
                                programSection = programSection,
                                trackName = trackName,
                                trackKey = trackKey,
                                quickbetdata = quickbetdata,
                                statsSection = statsSection
                            )
                        }
                    }
                }
            }
        }
    }
}
