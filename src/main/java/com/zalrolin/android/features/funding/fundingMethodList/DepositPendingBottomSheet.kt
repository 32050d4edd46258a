/*
 * Shows a full-screen notice that a deposit through a given funding method is still processing.
 * createInstance stores the method name in the arguments, and onViewCreated reads it back under
 * the same key to fill the header and message text; the confirm button closes the sheet.
 */
package com.zalrolin.android.features.funding.fundingMethodList

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.binding.FundingPendingBinding
import app.util.getEmpty
import com.zalrolin.android.R
import dialogs.FullscreenBottomSheet
import java.util.Locale

class DepositPendingBottomSheet : FullscreenBottomSheet<FundingPendingBinding>(R.layout.include_funding_deposit_pending) {
    companion object {
        val TAG = DepositPendingBottomSheet::class.java.simpleName

        fun createInstance(fundingMethod: String) = DepositPendingBottomSheet().apply {
            arguments = bundleOf("fundingMethod" to fundingMethod)
        }
    }
    override fun bindContentView(view: View) = FundingPendingBinding.bind(view)


    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        setToolbarVisible(false)
        // Falls back to String.getEmpty() when the sheet was built without arguments, so the views
        // still bind.
        val fundingMethod = this.arguments?.getString("fundingMethod") ?: String.getEmpty()
        // Locale.ROOT keeps the case mapping the same whatever the device language is.
        views.headerText.text = resources.getString(R.string.funding_deposit_processing_header, fundingMethod.uppercase(Locale.ROOT))
        views.messageText.text = resources.getString(R.string.funding_transaction_pending, fundingMethod.lowercase(Locale.ROOT))
        views.confirmButton.setOnClickListener { dismiss() }
    }
}
