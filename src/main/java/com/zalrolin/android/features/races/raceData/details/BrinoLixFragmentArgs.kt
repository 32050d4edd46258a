/*
 * Carries the race details screen's two navigation arguments through a Bundle. toBundle writes
 * them under the keys "brinoLix" and "showStats", and fromBundle reads them back, falling back to
 * the constructor defaults (null race, stats shown) for any missing key.
 */
package com.zalrolin.android.features.races.raceData.details

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalrolin.android.data.models.races.BrinoLix
import java.io.Serializable

data class BrinoLixFragmentArgs(
    val brinoLix: BrinoLix? = null,
    val showStats: Boolean = true,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The key "brinoLix" must match what BrinoLixViewModel reads from SavedStateHandle.
        // If BrinoLix is neither Parcelable nor Serializable, nothing is stored and fromBundle
        // yields null.
        if (Parcelable::class.java.isAssignableFrom(BrinoLix::class.java)) {
            // A null brinoLix still stores the key, so fromBundle finds it and returns null
            // through the cast.
            result.putParcelable("brinoLix", this.brinoLix as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(BrinoLix::class.java)) {
            result.putSerializable("brinoLix", this.brinoLix as Serializable?)
        }

        result.putBoolean("showStats", this.showStats)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BrinoLixFragmentArgs {
            // Set so the stored BrinoLix can be unmarshalled with this app's classes.
            bundle.classLoader = BrinoLixFragmentArgs::class.java.classLoader
            val raceDetail: BrinoLix?
            if (bundle.containsKey("brinoLix")) {
                // This check runs only when the key is present; a bundle without the key skips it
                // and gives a null race.
                if (!Parcelable::class.java.isAssignableFrom(BrinoLix::class.java) && !Serializable::class.java.isAssignableFrom(
                        BrinoLix::class.java)
                ) {
                    throw UnsupportedOperationException(
                        "${BrinoLix::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }

                raceDetail = bundle["brinoLix"] as BrinoLix?
            } else {
                raceDetail = null
            }

            val showStats: Boolean
            // Defaulting to true keeps a bundle built without the flag equal to
            // BrinoLixFragmentArgs(), so an empty Bundle yields (null, true).
            if (bundle.containsKey("showStats")) {
                showStats = bundle.getBoolean("showStats")
            } else {
                showStats = true
            }

            return BrinoLixFragmentArgs(raceDetail, showStats)
        }
    }
}
