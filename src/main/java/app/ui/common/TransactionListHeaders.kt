/*
 * Builds uppercase section headers for transaction lists, one dated and two with fixed text, and
 * hands each to ListHeader with a pair of theme colors; pending uses a different pair from past
 * and today.
 */
package app.ui.common

import affiliate.theme.defaultAccent
import affiliate.theme.onBackgroundLow
import affiliate.theme.outlineAccent
import affiliate.theme.surfaceAccent
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.util.DateUtils.formatDate
import app.util.getEmpty
import app.util.DateUtils.parseIsoDate
import com.zalrolin.android.R
import java.util.Locale

@Composable
fun PastTransactionHeader(date: String = String.getEmpty()) {
    // If the date fails to parse or format, a dash string is shown instead. Day and month names
    // come from the default locale before being uppercased.
    val header =
        date.parseIsoDate()?.formatDate("EEEE, MMMM d, yyyy", Locale.getDefault())?.uppercase()
            ?: stringResource(R.string.dash_symbol)
    ListHeader(header, MaterialTheme.colors.defaultAccent, MaterialTheme.colors.outlineAccent)
}

@Composable
fun PendingTransactionHeader() {
    ListHeader(
        stringResource(R.string.account_history_pending).uppercase(),
        MaterialTheme.colors.surfaceAccent,
        MaterialTheme.colors.onBackgroundLow
    )
}

@Composable
fun TodayTransactionHeader() {
    ListHeader(
        stringResource(R.string.account_history_today).uppercase(),
        MaterialTheme.colors.defaultAccent,
        MaterialTheme.colors.outlineAccent
    )
}
