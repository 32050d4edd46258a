/*
 * Rebuilds the screen's navigation arguments from a Bundle, accepting only a present, non-null
 * "url" string and throwing IllegalArgumentException otherwise.
 */
package com.zalrolin.android.features.funding.paynearme

import android.os.Bundle
import androidx.navigation.NavArgs

data class PayNearMeFragmentArgs(
  val url: String
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PayNearMeFragmentArgs {
      // Sets the class loader before any read, so the bundle can unparcel its contents.
      bundle.classLoader = PayNearMeFragmentArgs::class.java.classLoader
      val __url : String?
      if (bundle.containsKey("url")) {
        __url = bundle.getString("url")
        // A "url" key holding null is rejected, just like a missing key.
        if (__url == null) {
          throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
      }
      return PayNearMeFragmentArgs(__url)
    }
  }
}
