/*
 * Builds Android intents for sharing text, dialing, viewing a web page, opening the web-view
 * screen and composing email, each extension setting action, data and extras on an existing
 * Intent. ShowShareSheet is a Composable that launches a system chooser and calls back when it
 * closes. The remaining wrappers forward to these builders with some arguments fixed or dropped.
 */
package app.util

import android.content.Intent
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

@Composable
fun ShowShareSheet(
    onShareSheetClosed: () -> Unit,
    message: String = String.EMPTY,
    title: String = String.EMPTY
) {
    val shareSheetLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { onShareSheetClosed() }
    // Keyed on Unit, the chooser launches once per entry into composition, not on each
    // recomposition; the launcher callback runs on any result code, so cancelling the sheet also
    // counts as closed.
    LaunchedEffect(Unit) {
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            if (message.isNotBlank()) {
                putExtra(Intent.EXTRA_TEXT, message)
            }
            if (title.isNotBlank()) {
                putExtra(Intent.EXTRA_SUBJECT, title)
            }
            type = "text/plain"
        }
        val shareIntent = Intent.createChooser(sendIntent, null)
        shareSheetLauncher.launch(shareIntent)
    }
}

@Composable
fun ShareSheet(onShareDismissed: () -> Unit, shareText: String) = ShowShareSheet(onShareDismissed, shareText)

fun Intent.setupPhoneCall(phoneNumber: String) = dialPhoneNumber(phoneNumber)

/**
 * ACTION_DIAL only opens the dialer with the number filled in; no call is placed.
 */
fun Intent.dialPhoneNumber(phoneNumber: String) {
    action = Intent.ACTION_DIAL
    data = Uri.Builder().scheme("tel").path(phoneNumber).build()
}

/**
 * The host check drops the scheme, so http and https links to the site both match; for them the
 * intent keeps whatever action and data it already had.
 */
fun Intent.openUrl(url: String, mimeType: String? = null, forceExternal: Boolean = false) {
    // URLs on the app's own site are left alone unless forceExternal is set
    if (url.contains("https://www.app.example".replace("https", "")) && !forceExternal) return
    action = Intent.ACTION_VIEW
    // With a MIME type, setDataAndType sets both at once, because setting data alone clears the
    // type.
    if (mimeType.isNullOrEmpty()) data = Uri.parse(url) else
        setDataAndType(Uri.parse(url), mimeType)
}

fun Intent.setUrl(url: String) = openUrl(url)

fun Intent.setUrlData(url: String) = openUrl(url)

fun Intent.configureViewIntent(url: String, mimeType: String? = null, forceExternal: Boolean = false) =
    openUrl(url, mimeType, forceExternal)

/**
 * Views the page (a product's page opens outside the app, even on the app's own site) and carries
 * the web-view screen's extras: the page, its title, and whether the page needs an API call first.
 */
fun Intent.setWebViewExtras(url: String, title: String?, isApiCallRequired: Boolean) {
    openUrl(url, forceExternal = true)
    // The page goes into both the intent's data and the "url" extra.
    putExtra("url", url)
    putExtra("title", title)
    putExtra("isApiCallRequired", isApiCallRequired)
}

object IntentHelper {
    fun putProductExtras(intent: Intent, url: String, title: String?, isApiCallRequired: Boolean) =
        intent.setWebViewExtras(url, title, isApiCallRequired)
}

fun Intent.sendEmail(emailAddress: String, subject: String, body: String) {
    // ACTION_SENDTO with a mailto URI targets email apps; Uri.encode escapes each part, so a
    // subject such as "A & B" becomes A%20%26%20B and cannot split the query.
    action = Intent.ACTION_SENDTO
    data = Uri.parse(
            "mailto:" + Uri.encode(emailAddress) +
                    "?subject=${Uri.encode(subject)}&body=${Uri.encode(body)}"
    )
}
