/*
 * Carries the four navigation arguments of the funding method list screen and converts them to and
 * from a Bundle using the same string keys. toBundle writes every field, including null ones;
 * fromBundle reads each key back and falls back to the constructor defaults when a key is absent.
 */
package com.zalrolin.android.features.funding.fundingMethodList

import android.os.Bundle
import androidx.navigation.NavArgs

data class FundingMethodListFragmentArgs(
  val fundingAction: String = "DEPOSIT",
  val amount: String = "-1.0",
  val amountWarningText: String? = null,
  val fundingIds: IntArray? = null
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("fundingAction", this.fundingAction)
    result.putString("amount", this.amount)
    result.putString("amountWarningText", this.amountWarningText)
    result.putIntArray("fundingIds", this.fundingIds)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): FundingMethodListFragmentArgs {
      // Sets the bundle's class loader to this class's loader before any value is read.
      bundle.classLoader = FundingMethodListFragmentArgs::class.java.classLoader
      val __fundingAction : String?
      if (bundle.containsKey("fundingAction")) {
        __fundingAction = bundle.getString("fundingAction")
        // A key that is present but holds null is rejected rather than defaulted: a missing
        // fundingAction becomes DEPOSIT, while an explicit null throws.
        if (__fundingAction == null) {
          throw IllegalArgumentException("Argument \"fundingAction\" is marked as non-null but was passed a null value.")
        }
      } else {
        __fundingAction = "DEPOSIT"
      }
      val __amount : String?
      if (bundle.containsKey("amount")) {
        __amount = bundle.getString("amount")
        if (__amount == null) {
          throw IllegalArgumentException("Argument \"amount\" is marked as non-null but was passed a null value.")
        }
      } else {
        __amount = "-1.0"
      }
      val __amountWarningText : String?
      if (bundle.containsKey("amountWarningText")) {
        __amountWarningText = bundle.getString("amountWarningText")
      } else {
        // Nullable arguments treat a missing key and a stored null the same way and yield null.
        __amountWarningText = null
      }
      val __fundingIds : IntArray?
      if (bundle.containsKey("fundingIds")) {
        __fundingIds = bundle.getIntArray("fundingIds")
      } else {
        __fundingIds = null
      }
      return FundingMethodListFragmentArgs(__fundingAction, __amount, __amountWarningText,
          __fundingIds)
    }
  }
}
