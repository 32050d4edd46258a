/*
 * Receives a funding method that the user either selects or asks to replace.
 */
package com.zalrolin.android.features.funding.fundingMethodList

import app.funding.FundingForm

interface FundingMethodSelectedListener {
    fun onSelected(fundingMethod: FundingForm)
    fun onReplace(fundingMethod: FundingForm)
}
