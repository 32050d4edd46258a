/*
 * Holds the three navigation arguments the handicapping screen needs and rebuilds them from a
 * Bundle. fromBundle requires every key. A missing key, or a null string under raceKey or
 * horseName, throws IllegalArgumentException naming that argument.
 */
package com.zalrolin.android.features.races.handicapping

import android.os.Bundle
import androidx.navigation.NavArgs

data class HandicappingFragmentArgs(
    val raceKey: String,
    val postPosition: Int,
    val horseName: String
) : NavArgs {
    @Suppress("CanBeVal")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HandicappingFragmentArgs {
            // Sets the class loader on the bundle before any value is read from it.
            bundle.classLoader = HandicappingFragmentArgs::class.java.classLoader
            val __raceKey : String?
            if (bundle.containsKey("raceKey")) {
                __raceKey = bundle.getString("raceKey")
                if (__raceKey == null) {
                    throw IllegalArgumentException("Argument \"raceKey\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"raceKey\" is missing and does not have an android:defaultValue")
            }
            val __postPosition : Int
            if (bundle.containsKey("postPosition")) {
                // postPosition is a primitive Int, so only presence is checked; getInt cannot
                // yield null.
                __postPosition = bundle.getInt("postPosition")
            } else {
                throw IllegalArgumentException("Required argument \"postPosition\" is missing and does not have an android:defaultValue")
            }
            val __horseName : String?
            if (bundle.containsKey("horseName")) {
                __horseName = bundle.getString("horseName")
                if (__horseName == null) {
                    throw IllegalArgumentException("Argument \"horseName\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"horseName\" is missing and does not have an android:defaultValue")
            }
            // The constructor arguments follow the declared order: raceKey, postPosition,
            // horseName.
            return HandicappingFragmentArgs(__raceKey, __postPosition, __horseName)
        }
    }
}
