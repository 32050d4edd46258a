/*
 * Loads the training_to_win string resource into the inherited web view, calling loadWebContent
 * from onViewCreated after the base class has run its own setup.
 */
package com.zalrolin.android.features.about

import android.os.Bundle
import android.view.View
import app.webview.WebViewFragment
import com.zalrolin.android.R

class TrainingToWinFragment : WebViewFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val text = getString(R.string.training_to_win)
        loadWebContent(text)
    }
}
