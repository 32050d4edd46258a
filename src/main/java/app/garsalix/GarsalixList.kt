/*
 * Builds the scrolling carryover list for the selected tab. GarsalixList either lists today's
 * entries or goes through the future entries date by date, putting a sticky date header above each
 * non-empty group. Every entry becomes a CarryoverRow followed by a full-width divider.
 * CarryoverRow shows the track name, pool and formatted amount, and shows a bet button only for
 * current-day entries. That button passes its CarryOver to the onClick that GarsalixList hands
 * down unchanged.
 */
package app.garsalix

import account.models.CarryOver
import account.models.GarsalixData
import affiliate.theme.getDefaultAccent
import affiliate.theme.getDefaultTone
import affiliate.theme.getOutlineAccent
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.buttons.cdiOutlinedButtonColors as buttonReversedColors
import app.ui.buttons.cdiOutlinedButton as outlinedButton
import app.ui.common.ListHeader
import app.util.DateUtils.formatDate
import app.util.formatDecimal
import app.util.needsLeadingZero
import app.util.parseDecimal
import com.zalrolin.android.R
import java.util.Date
import java.util.Locale

@Composable
fun CarryoverRow(
    carryOver: CarryOver,
    onClick: (carryOver: CarryOver) -> Unit = {}) {
    // Locale.ROOT makes uppercasing the same on every device, so language rules such as Turkish
    // dotted i do not change the labels.
    val locale = Locale.ROOT
    Row(
        modifier = Modifier.fillMaxWidth().padding(20.dp),
        verticalAlignment = Alignment.CenterVertically) {

        // weight(1f) lets the text column take all width left after the fixed 125dp button, so the
        // button stays at the row's right edge.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {

            Text(
                text = carryOver.trackDisplayName.uppercase(locale),
                style = MaterialTheme.typography.h6)

            // The amount is held as a string, so it is parsed first. needsLeadingZero works out
            // from the parsed value whether formatDecimal should add a leading zero.
            val amount = parseDecimal(carryOver.amount)
            val leadingZero = needsLeadingZero(amount)
            val formattedAmount = amount.formatDecimal(leadingZero = leadingZero)
            Text(
                text = "${carryOver.poolName} - $formattedAmount",
                style = LocalTextStyle.current.copy(fontWeight = FontWeight.Bold))
        }

        // Only garsalix for the current day can be bet on, so future rows show no button.
        if (carryOver.isCurrentDay) {
            // The race number fills the resource's format argument before the whole label is
            // uppercased with the same root locale.
            val buttonText = stringResource(
                R.string.garsalix_bet_race, carryOver.raceNumber).uppercase(locale)
            val buttonColors = ButtonDefaults.buttonReversedColors(MaterialTheme.colors.getDefaultTone())
            outlinedButton(
                text = buttonText,
                modifier = Modifier.width(125.dp),
                onClick = { onClick(carryOver) },
                colors = buttonColors)
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun GarsalixList(
    garsalixData: GarsalixData,
    selectedTab: CarryoverTab,
    onClick: (carryOver: CarryOver) -> Unit = {}) {

    LazyColumn(Modifier.fillMaxSize()) {

        // Any tab other than TODAY takes the future branch below.
        if (selectedTab == CarryoverTab.TODAY) {
            items(garsalixData.todaysGarsalix) { carryOver ->

                CarryoverRow(
                    carryOver = carryOver,
                    onClick)

                Divider(Modifier.fillMaxWidth())
            }
        } else {
            // Each entry splits into its date and that date's list. An empty list gets no header,
            // and items() on it adds no rows, so the date vanishes from the list.
            garsalixData.futureGarsalix.forEach { (date, garsalix) ->
                if (garsalix.isNotEmpty()) {
                    stickyHeader {
                        FutureGarsalixDateHeader(date)
                    }
                }

                items(garsalix) { carryOver ->

                    CarryoverRow(
                        carryOver = carryOver,
                        onClick)

                    Divider(Modifier.fillMaxWidth())
                }
            }
        }
    }
}

@Composable
private fun FutureGarsalixDateHeader(date: Date) {
    // Unlike the rows, the header uses the device locale. The pattern gives weekday, short month
    // and day, e.g. "Friday, Mar 7" in English.
    val formattedDate = formatDate(date, "EEEE, MMM d", Locale.getDefault())
    ListHeader(
        headerText = formattedDate,
        backgroundColor = MaterialTheme.colors.getDefaultAccent(),
        headerTextColor = MaterialTheme.colors.getOutlineAccent())
}
