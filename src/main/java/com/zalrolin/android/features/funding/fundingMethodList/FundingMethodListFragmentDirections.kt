/*
 * Builds the navigation action that leaves the funding method list, packing five values into a
 * Bundle for R.id.action_fundingMethod. Callers go through the companion factory, which returns
 * the private data class as a NavDirections.
 */
package com.zalrolin.android.features.funding.fundingMethodList

import android.os.Bundle
import androidx.navigation.NavDirections
import com.zalrolin.android.R

class FundingMethodListFragmentDirections {
  private data class ActionFundingMethod(
    val fundingAction: String = "DEPOSIT",
    val fundingMethod: String? = null,
    val amount: String = "-1.0",
    val replaceAccount: Boolean = false,
    val amountWarningText: String? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_fundingMethod

    /**
     * The Bundle is rebuilt on every read, and a null fundingMethod or amountWarningText is stored
     * as a null value under its key.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("fundingAction", this.fundingAction)
        result.putString("fundingMethod", this.fundingMethod)
        result.putString("amount", this.amount)
        result.putBoolean("replaceAccount", this.replaceAccount)
        result.putString("amountWarningText", this.amountWarningText)
        return result
      }
  }

  companion object {
    /**
     * All five parameters are required here, so the data class defaults never take effect through
     * this factory.
     */
    fun actionFundingMethod(
      fundingAction: String,
      fundingMethod: String?,
      amount: String,
      replaceAccount: Boolean,
      amountWarningText: String?
    ): NavDirections = ActionFundingMethod(fundingAction, fundingMethod, amount, replaceAccount,
        amountWarningText)
  }
}
