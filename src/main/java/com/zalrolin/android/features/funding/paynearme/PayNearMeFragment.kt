/*
 * Loads the navigation-argument URL into the web view with the view model's JavaScript bridge, but
 * only when the bridge accepts it; otherwise it returns to the funding method list.
 */
package com.zalrolin.android.features.funding.paynearme

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.webview.WebViewFragment
import com.zalrolin.android.R

class PayNearMeFragment : WebViewFragment() {

    private val viewModel: PayNearMeViewModel by viewModels()
    private val navArgs: PayNearMeFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        when (viewModel.jsInterface.isValidUrl(navArgs.url)) {
            true -> loadWebContent(navArgs.url, viewModel.jsInterface)
            else -> goBack()
        }
    }

    private fun goBack(): Boolean {
        // Inclusive is false, so the list screen itself stays on the stack and becomes visible.
        findNavController().popBackStack(R.id.fundingMethodListFragment, false)
        return true
    }

}
