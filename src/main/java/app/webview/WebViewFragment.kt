/*
 * Abstract fragment that hosts a WebView with JavaScript and DOM storage turned on, and shows the
 * activity's loading spinner from creation until a page finishes loading or the fragment is
 * destroyed. Callers pass a URL and an optional bridge object to loadWebContent. The bridge is
 * stored and checked again before loadUrl and on each non-YouTube navigation, so it stays attached
 * only while its isValidUrl accepts the URL. YouTube links go to an external app when one can open
 * them. onViewCreated must run before either bridge method or loadWebContent, since these all use
 * the binding's WebView.
 */
package app.webview

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.binding.WebViewBinding
import app.util.getEmpty
import app.util.isYoutubeUrl
import com.zalrolin.android.features.getLoadingSpinnerProvider

abstract class WebViewFragment : Hilt_WebViewFragment() {

    /**
     * Stored bridge; while it is null, navigations leave the JavaScript interfaces untouched.
     */
    private var jsCallback: WebJsCallback? = null

    private val client: WebViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // Hides the spinner keyed by this fragment's id, matching the show call in onCreate.
            activity?.getLoadingSpinnerProvider()?.hideLoadingSpinner(id)
        }

        @Suppress("DEPRECATION")
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val requestUrl = request?.url?.toString() ?: String.getEmpty()
            // Returning true stops the WebView load once an external app takes a YouTube URL; if
            // no app can, the link loads in the WebView as usual.
            return if(requestUrl.isYoutubeUrl) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(requestUrl))
                try {
                    startActivity(intent)
                    true
                } catch (e: ActivityNotFoundException) {
                    updateJavascriptInterface(requestUrl)
                    super.shouldOverrideUrlLoading(view, request)
                }
            } else {
                updateJavascriptInterface(requestUrl)
                super.shouldOverrideUrlLoading(view, request)
            }
        }
    }

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup?): WebViewBinding {
        return WebViewBinding.inflate(inflater, parent, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.getLoadingSpinnerProvider()?.showLoadingSpinner(id)
    }

    fun loadWebContent(url: String, jsInterface: WebJsCallback? = null) {
        // Stores the bridge first, so the next line can use isValidUrl to drop it again for this
        // URL.
        jsInterface?.let(::setJavascriptInterface)
        updateJavascriptInterface(url)
        views.webView.loadUrl(url)
    }

    override fun onDestroy() {
        super.onDestroy()
        requireActivity().getLoadingSpinnerProvider()?.hideLoadingSpinner(id)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        disableScrollableToolbar()

        views.webView.webViewClient = client
        views.webView.settings.javaScriptEnabled = true
        views.webView.settings.domStorageEnabled = true
    }

    fun setJavascriptInterface(jsInterface: WebJsCallback) {
        jsCallback = jsInterface
        views.webView.addJavascriptInterface(jsInterface, "CduxNativeAndroidApp")
    }

    /**
     * Adds or removes the bridge under the name setJavascriptInterface uses, so it is exposed only
     * for URLs the callback accepts.
     */
    private fun updateJavascriptInterface(url: String) {
        val callback = jsCallback ?: return
        if (callback.isValidUrl(url)) {
            views.webView.addJavascriptInterface(callback, "CduxNativeAndroidApp")
        } else {
            views.webView.removeJavascriptInterface("CduxNativeAndroidApp")
        }
    }
}
