/*
 * Navigates from the program screen to funding and passes the needed amount, formatted as
 * currency, together with a matching insufficient-funds warning.
 */
package com.zalrolin.android.features.races.program.race

import androidx.navigation.fragment.findNavController
import com.zalrolin.android.R
import com.zalrolin.android.features.races.program.ProgramFragmentDirections
import app.util.formatCurrency
import java.math.BigDecimal

class WagerErrorAction(private val fundsNeeded: BigDecimal?, private val fragment: RaceFragment) : () -> Unit {
    override fun invoke() {
        // When fundsNeeded is null, both the warning message and the formatted amount passed on
        // are null.
        val fundsNeededMessage =
                fundsNeeded?.run { fragment.requireContext().getString(R.string.insufficient_fund_warning, formatCurrency()) }
        fragment.findNavController().navigate(
                ProgramFragmentDirections.actionProgramFragmentToFundingActivity(
                        fundsNeeded?.formatCurrency(), fundsNeededMessage))
    }
}
