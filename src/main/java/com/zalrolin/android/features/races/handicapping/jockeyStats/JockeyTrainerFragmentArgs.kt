/*
 * Carries the handicapping type to the jockey and trainer stats screen through a Bundle for
 * Navigation. toBundle writes it under the key handicappingType and fromBundle reads the same key
 * back, so the two must agree. Equality and hashing rest on the type alone.
 */
package com.zalrolin.android.features.races.handicapping.jockeyStats

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import com.zalrolin.android.data.enums.handicapping.HandicappingType

import java.io.Serializable

class JockeyTrainerFragmentArgs @JvmOverloads constructor(
        val handicappingType: HandicappingType = HandicappingType.JOCKEY) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The value is stored as Parcelable or Serializable, depending on what HandicappingType
        // implements; if it is neither, the bundle is returned empty.
        if (Parcelable::class.java.isAssignableFrom(HandicappingType::class.java)) {
            result.putParcelable("handicappingType", this.handicappingType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(HandicappingType::class.java)) {
            result.putSerializable("handicappingType", this.handicappingType as Serializable)
        }
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JockeyTrainerFragmentArgs) return false

        if (handicappingType != other.handicappingType) return false

        return true
    }

    override fun hashCode(): Int = handicappingType.hashCode()

    override fun toString(): String = "JockeyTrainerFragmentArgs(handicappingType=$handicappingType)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): JockeyTrainerFragmentArgs {
            // Setting the class loader lets the bundle unmarshal the stored value with this
            // class's loader.
            bundle.classLoader = JockeyTrainerFragmentArgs::class.java.classLoader
            // A missing key falls back to JOCKEY, matching the constructor default, while a key
            // present with a null value throws IllegalArgumentException.
            val handicappingType = if (bundle.containsKey("handicappingType")) {
                if (!Parcelable::class.java.isAssignableFrom(HandicappingType::class.java) &&
                        !Serializable::class.java.isAssignableFrom(HandicappingType::class.java)) {
                    throw UnsupportedOperationException("${HandicappingType::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
                @Suppress("DEPRECATION")
                bundle.get("handicappingType") as HandicappingType?
                        ?: throw IllegalArgumentException("Argument \"handicappingType\" is marked" +
                                " as non-null but was passed a null value.")
            } else {
                HandicappingType.JOCKEY
            }
            return JockeyTrainerFragmentArgs(handicappingType)
        }
    }
}
