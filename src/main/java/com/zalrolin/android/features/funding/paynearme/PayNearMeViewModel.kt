/*
 * Holds the JavaScript bridge for the PayNearMe web page. Each callback exposed to JavaScript
 * calls the interface's default implementation, and the URL check limits which pages the fragment
 * will load.
 */
package com.zalrolin.android.features.funding.paynearme

import android.net.Uri
import android.webkit.JavascriptInterface
import analytics.EventManager
import androidx.lifecycle.ViewModel
import app.webview.WebJsCallback

class PayNearMeViewModel(private val eventManager: EventManager): ViewModel() {

    val jsInterface = object : WebJsCallback {

        @JavascriptInterface
        override fun onComplete(transactionId: String) {
            super.onComplete(transactionId)
        }

        @JavascriptInterface
        override fun onEvent(eventType: String, eventData : String) {
            super.onEvent(eventType, eventData)
        }

        @JavascriptInterface
        override fun onCancel(transactionId : String) {
            super.onCancel(transactionId)
        }

        @JavascriptInterface
        override fun onError(type : String, description: String) {
            super.onError(type, description)
        }

        override fun isValidUrl(url: String): Boolean {
            val uri = Uri.parse(url)
            // A URL with no host is rejected; lowercasing makes the domain match case-insensitive.
            val host = uri.host?.lowercase() ?: return false
            // Accepts an exact domain or any subdomain: pay.paynearme.com passes because of the
            // leading dot, while xpaynearme.com does not.
            return listOf("paynearme-sandbox.com", "paynearme.com").any { domain ->
                host == domain || host.endsWith(".$domain")
            }
        }

    }
}
