/*
 * Shows a bottom sheet with an optional toolbar title and a message that may carry clickable
 * spans. createInstance stores both in the arguments, and the lazy fields read them back on first
 * use in onViewCreated.
 */
package com.zalrolin.android.features.funding.fundingMethod

import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.os.bundleOf
import app.binding.FundingInfoMessageBinding
import com.zalrolin.android.R
import dialogs.CdiBottomSheet

class FundingInfoDialog :
    CdiBottomSheet<FundingInfoMessageBinding>(R.layout.dialog_funding_info) {

    private val title: String? by lazy { arguments?.getString("TITLE") }
    private val message: CharSequence? by lazy { arguments?.getCharSequence("MESSAGE") }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with (views.fundingInfoMessage) {
            text = message

            // Link taps need LinkMovementMethod, so it is set only for a SpannableString; any
            // other CharSequence is displayed without it.
            if (message is SpannableString) {
                movementMethod = LinkMovementMethod.getInstance()
            }
        }

        // With no title argument, the toolbar title is left unchanged.
        title?.run(::setToolbarTitle)
    }

    override fun bindContentView(rootView: View) = FundingInfoMessageBinding.bind(rootView)

    companion object {
        private val TAG = FundingInfoDialog::class.java.simpleName

        fun createInstance(
            title: String,
            message: CharSequence
        ) = FundingInfoDialog()
                .apply {
                    arguments = bundleOf(
                        "TITLE" to title,
                        "MESSAGE" to message
                    )
                }
    }
}
