/*
 * Runs a PayPal web flow and hands its outcome back to the caller as a fragment result keyed by
 * the resultCode navigation argument. The result observer is registered before the page loads; a
 * rejected URL just pops back and sends no result.
 */
package com.zalrolin.android.features.funding.paypal

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.webview.WebViewFragment

class PayPalFragment : WebViewFragment() {

    private val viewModel : PayPalViewModel by viewModels()
    private val navArgs: PayPalFragmentArgs by navArgs()

    override val screenName = "PayPal WebView"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.payPalResult.observe(viewLifecycleOwner) { event ->
            val result = event.consume() ?: return@observe

            val resultCode = navArgs.resultCode
            val bundle = Bundle().apply {
                putBoolean("complete", result.complete)
                putString("token", result.token)
            }

            setFragmentResult(resultCode, bundle)
            findNavController().popBackStack()
        }

        when (viewModel.jsInterface.isValidUrl(navArgs.url)) {
            true -> loadWebContent(navArgs.url, viewModel.jsInterface)
            else -> findNavController().popBackStack()
        }
    }
}
