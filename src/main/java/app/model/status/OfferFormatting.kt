/*
 * Extension functions that turn an Offer's start, end, completion and expiration dates into
 * display strings through formatDate, mostly using the default locale. Each returns null when its
 * date is missing, and formatExpiration builds on formatExpirationShort by adding a fallback and
 * an optional prefix from string resources.
 */
package app.model.status

import android.content.Context
import app.util.DateUtils.formatDate
import app.util.toDecimal
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.offers.OfferStatus
import java.math.BigDecimal
import java.util.Locale

/**
 * Returns a formatted range of the offer dates, e.g. January 1, 2020 - January 31, 2020
 */
fun Offer.formatDateRange(): String? {
    // Both dates are required, so the range is never rendered with one side missing.
    if (startDate == null || endedDate == null) {
        return null
    }

    val startDate = startDate?.let {
        it.formatDate("MMMM d, yyyy", Locale.getDefault())
    }

    val endDate = endedDate?.let {
        it.formatDate("MMMM d, yyyy", Locale.getDefault())
    }

    return "$startDate - $endDate"
}

fun Offer.formatExpiration(context: Context, withPrefix: Boolean = true): String {
    // A missing expiration date falls back to the offer_no_expiration text, and withPrefix then
    // wraps either result in the offer_expiration template.
    val text = formatExpirationShort() ?: context.getString(R.string.offer_no_expiration)
    return if (withPrefix) {
        context.getString(R.string.offer_expiration, text)
    } else {
        text
    }
}

fun Offer.formatEndDate(): String? {
    return endedDate?.let {
        it.formatDate("MMMM d, yyyy", Locale.getDefault())
    }
}

fun Offer.formatEndDateTime(): String? {
    return endedDate?.let {
        it.formatDate("MMMM d, yyyy / h:mm:ss a/z", Locale.getDefault())
    }
}

/**
 * Reads completedDate rather than endedDate, unlike the functions around it.
 */
fun Offer.formatDateTime(): String? {
    return completedDate?.let {
        it.formatDate("MMMM d, yyyy / h:mm:ss a/z", Locale.getDefault())
    }
}

fun Offer.formatEndTime(): String? {
    return endedDate?.let {
        it.formatDate("h:mm:ss a/z", Locale.getDefault())
    }
}

fun Offer.formatEndDateTimeFull(): String? {
    return endedDate?.let {
        it.formatDate("MMMM d, yyyy / h:mm:ss a/z", Locale.getDefault())
    }
}

/**
 * Returns a short form of the offer expiration date, e.g. 1/1/20
 */
fun Offer.formatExpirationShort(): String? {
    return expirationDate?.let {
        it.formatDate("M/d/yy")
    }
}
