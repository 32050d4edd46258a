/*
 * Shows a full-screen error layout whose button opens the system Wi-Fi settings; the screen
 * finishes itself when the base class calls onNetworkReConnected, and it ignores back presses.
 */
package com.zalrolin.android.features

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.ViewGroup
import app.binding.ErrorScreenBinding
import com.zalrolin.android.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ErrorScreenActivity : Hilt_ErrorScreenActivity<ErrorScreenBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupErrorActionButton()
    }

    override fun getViewBinding(): ErrorScreenBinding =
        ErrorScreenBinding.inflate(layoutInflater)

    /**
     * The container is looked up by id in the inflated error layout, so that layout must contain
     * error_screen_layout.
     */
    override fun getLoadingProgressContainer(): ViewGroup = findViewById(R.id.error_screen_layout)

    private fun setupErrorActionButton() {
        views.errorScreenActionButton.setOnClickListener {
            startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
        }
    }

    override fun onNetworkReConnected() {
        // Finishing on reconnection returns the user to the screen that started this one.
        finish()
    }

    // Back navigation is disabled on this screen.
    override fun onBackPressed() {}

    companion object {
        /**
         * Builds an explicit intent with no extras, and the caller starts it.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, ErrorScreenActivity::class.java)
        }
    }
}
