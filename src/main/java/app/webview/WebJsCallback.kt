/*
 * Bridge that page JavaScript can call; every annotated callback defaults to doing nothing, and
 * only isValidUrl must be implemented.
 */
package app.webview

import android.webkit.JavascriptInterface

interface WebJsCallback {
    @JavascriptInterface
    fun onEvent(name: String, data: String) {
    }

    @JavascriptInterface
    fun onComplete(data: String) {
    }

    @JavascriptInterface
    fun onError(error: String, details: String) {
    }

    @JavascriptInterface
    fun onCancel(data: String) {
    }

    fun isValidUrl(url: String): Boolean
}
