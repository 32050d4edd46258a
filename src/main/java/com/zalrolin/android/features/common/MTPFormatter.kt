/*
 * Turns a race's minutes-to-post, status and post timestamp into a pair of a resolved theme color
 * and display text, for either a Race or a RaceConditions. Both public overloads lead into getMtp,
 * which chooses by status first and uses the minute count only for statuses it does not list.
 * formatDate supplies a clock time when the count is out of range.
 */
package com.zalrolin.android.features.common

import android.content.Context
import android.util.Log
import app.race.Race
import app.util.resolveThemeAttribute
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.TrackRaceStatus
import com.zalrolin.android.data.models.races.RaceConditions
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object MTPFormatter {

    /**
     * Returns the timestamp as a local clock time such as 3:05 PM, or the default MTP string when
     * the timestamp is null or formatting throws.
     */
    private fun formatDate(timestamp: Long?, context: Context): String {
        if (timestamp == null) {
            return context.getString(R.string.race_default_mtp)
        }

        return try {
            val date = Date(timestamp)
            // A new formatter is built on each call, because SimpleDateFormat instances are not
            // thread-safe.
            val formatter = SimpleDateFormat("h:mm a", Locale.getDefault())
            formatter.format(date)
        } catch (ex: Exception) {
            Log.e("RaceBaseEntity", "Failed to parse posttime: $timestamp", ex)
            context.getString(R.string.race_default_mtp)
        }
    }

    @JvmStatic
    fun generateFormattedPair(context: Context, race: Race): Pair<Int, String> {
        return getMtp(context, race.mtp, race.raceStatus, race.postTimestamp)
    }

    @JvmStatic
    fun generateFormattedPair(context: Context, raceConditions: RaceConditions): Pair<Int, String> {
        return getMtp(context, raceConditions.mtp, raceConditions.raceStatus, raceConditions.postTimestamp)
    }

    private fun getMtp(context: Context, mtpValue: Int, raceStatus: TrackRaceStatus, postTimestamp: Long?): Pair<Int, String> {
        // Final or aborted statuses override the minute count, so a race that is OFF with mtp 2
        // still shows the off text.
        return when(raceStatus) {

            TrackRaceStatus.OFFICIAL, TrackRaceStatus.CLOSED, ->
                Pair(context.resolveThemeAttribute(R.attr.colorMtpLater), context.getString(R.string.status_race_official))
            TrackRaceStatus.CANCELED ->
                Pair(context.resolveThemeAttribute(R.attr.colorMtpClosed), context.getString(R.string.status_race_closed))
            TrackRaceStatus.OFF ->
                Pair(context.resolveThemeAttribute(R.attr.colorMtpOff), context.getString(R.string.status_race_off))
            TrackRaceStatus.UNKNOWN ->
                Pair(context.resolveThemeAttribute(R.attr.colorMtpLater), context.getString(R.string.status_race_unknown))
            else -> {
                when {
                    // Counts 0 to 4 get the now color and counts 5 to 98 the soon color, both
                    // showing minutes. A count of 99 or more, or any negative count, falls through
                    // to the post-time text, so mtp -1 shows the formatted post time.
                    mtpValue >= 0 && mtpValue < 5 ->
                        Pair(context.resolveThemeAttribute(R.attr.colorMtpNow), context.getString(R.string.minutes_to_post, mtpValue))
                    mtpValue >= 5 && mtpValue < 99 ->
                        Pair(context.resolveThemeAttribute(R.attr.colorMtpSoon), context.getString(R.string.minutes_to_post, mtpValue))
                    else -> {
                        val text = context.getString(R.string.post_time, formatDate(postTimestamp, context))
                        Pair(context.resolveThemeAttribute(R.attr.colorMtpLater), text)
                    }
                }
            }
        }
    }
}
