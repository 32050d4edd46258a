/*
 * Rebuilds the stats screen's navigation arguments from a Bundle. All three keys are required and
 * are checked in the order raceKey, postPosition, horseName. The first one that is missing or null
 * throws IllegalArgumentException, so a bundle lacking both raceKey and horseName reports only
 * raceKey.
 */
package com.zalrolin.android.features.races.handicapping

import android.os.Bundle
import androidx.navigation.NavArgs

data class GreyhoundStatsFragmentArgs(
    val raceKey: String,
    val postPosition: Int,
    val horseName: String
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): GreyhoundStatsFragmentArgs {
      // Sets this class's loader before any read, so values are unparceled with the app's loader.
      bundle.setClassLoader(GreyhoundStatsFragmentArgs::class.java.classLoader)
      val __raceKey : String?
      if (bundle.containsKey("raceKey")) {
        __raceKey = bundle.getString("raceKey")
        // A key that is present but mapped to null is rejected the same way as a missing key.
        if (__raceKey == null) {
          throw IllegalArgumentException("Argument \"raceKey\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw
            IllegalArgumentException("Required argument \"raceKey\" is missing and does not have an android:defaultValue")
      }
      val __postPosition : Int
      if (bundle.containsKey("postPosition")) {
        // Only presence is checked. getInt returns 0 when the key holds a non-int value, and a
        // primitive cannot be null.
        __postPosition = bundle.getInt("postPosition")
      } else {
        throw
            IllegalArgumentException("Required argument \"postPosition\" is missing and does not have an android:defaultValue")
      }
      val __horseName : String?
      if (bundle.containsKey("horseName")) {
        __horseName = bundle.getString("horseName")
        if (__horseName == null) {
          throw IllegalArgumentException("Argument \"horseName\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw
            IllegalArgumentException("Required argument \"horseName\" is missing and does not have an android:defaultValue")
      }
      return GreyhoundStatsFragmentArgs(__raceKey, __postPosition, __horseName)
    }
  }
}
