/*
 * Web view fragment that, once its view exists, loads the URL stored in the
 * do_not_sell_my_info_url string resource.
 */
package com.zalrolin.android.features.about

import android.os.Bundle
import android.view.View
import com.zalrolin.android.R
import app.webview.WebViewFragment

class DoNotSellMyInfoFragment : WebViewFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The base class sets up its view first, before any content is loaded.
        super.onViewCreated(view, savedInstanceState)

        val content = getString(R.string.do_not_sell_my_info_url)
        loadWebContent(content)
    }
}
