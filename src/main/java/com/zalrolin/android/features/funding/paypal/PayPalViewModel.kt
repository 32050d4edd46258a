/*
 * Turns JavaScript callbacks from a PayPal web page into a single stream of results. The WebView
 * calls jsInterface, and each callback runs its token through sanitizeToken and builds a
 * PayPalResult. postResult then publishes that result, wrapped in Event, on payPalResult for
 * observers.
 */
package com.zalrolin.android.features.funding.paypal

import android.net.Uri
import android.webkit.JavascriptInterface
import analytics.EventManager
import analytics.LogCategory
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.util.Event
import app.util.getEmpty
import app.webview.WebJsCallback

class PayPalViewModel(private val eventManager: EventManager) : ViewModel() {

    private val _payPalResult = MutableLiveData<Event<PayPalResult>>()
    val payPalResult: LiveData<Event<PayPalResult>> = _payPalResult

    // Only well-formed PayPal EC tokens are passed on; anything else becomes an empty string
    private fun sanitizeToken(token: String?): String {
        // Matches "EC-" plus exactly 17 letters or digits, 20 characters in all; a null or any
        // other token yields String.getEmpty().
        val regex = Regex("^EC-[0-9a-zA-Z]{17}\$")
        return token?.let { tk ->
            if (regex.matches(tk)) {
                tk
            } else {
                String.getEmpty()
            }
        } ?: String.getEmpty()
    }

    val jsInterface: WebJsCallback = object : WebJsCallback {

        override fun isValidUrl(url: String): Boolean {
            return Uri.parse(url).host?.let { it == "paypal.com" || it.endsWith(".paypal.com") } == true
        }

        @JavascriptInterface
        override fun onCancel(paymentToken: String) {
            postResult(PayPalResult(complete = false, token = sanitizeToken(paymentToken)))
        }

        @JavascriptInterface
        override fun onComplete(paymentToken: String) {
            val sanitizedToken = sanitizeToken(paymentToken)
            postResult(
                PayPalResult(
                    complete = sanitizedToken != String.getEmpty(),
                    token = sanitizedToken
                )
            )
        }

        @JavascriptInterface
        override fun onError(error: String, paymentToken: String) {
            eventManager.logException(
                Exception("Error in PayPal return javascript: $error"),
                LogCategory.FUNDING
            )
            postResult(PayPalResult(complete = false, token = sanitizeToken(paymentToken)))
        }

        private fun postResult(result: PayPalResult) {
            // postValue is used because JavascriptInterface methods run off the main thread;
            // several posts made before the main thread runs collapse to the last one.
            _payPalResult.postValue(Event(result))
        }
    }
}
