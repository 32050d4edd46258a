/*
 * Reads the PayPal screen's two required string arguments from a navigation bundle.
 */
package com.zalrolin.android.features.funding.paypal

import android.os.Bundle
import androidx.navigation.NavArgs

data class PayPalFragmentArgs(
  val url: String,
  val resultCode: String
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PayPalFragmentArgs {
      // Sets the class loader used when the bundle's values are unparceled.
      bundle.classLoader = PayPalFragmentArgs::class.java.classLoader
      val __url : String?
      if (bundle.containsKey("url")) {
        __url = bundle.getString("url")
        if (__url == null) {
          throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
      }
      val __resultCode : String?
      if (bundle.containsKey("resultCode")) {
        __resultCode = bundle.getString("resultCode")
        if (__resultCode == null) {
          throw IllegalArgumentException("Argument \"resultCode\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"resultCode\" is missing and does not have an android:defaultValue")
      }
      // For example, a bundle with url set and resultCode absent throws at the resultCode check
      // before reaching here.
      return PayPalFragmentArgs(__url, __resultCode)
    }
  }
}
