/*
 * Maps Date to epoch milliseconds and back for Room, and adds a helper that truncates a date to
 * its month's first instant.
 */
package app.converters

import androidx.room.TypeConverter
import java.util.Calendar
import java.util.Date

class DateConverter {
    companion object {
        val instance: Companion get() = this

        /**
         * Works in the default time zone, so a date on the 17th at 15:30 becomes midnight on the
         * 1st.
         */
        fun startOfMonth(date: Date): Date {
            val cal = Calendar.getInstance()
            cal.time = date
            cal[Calendar.DAY_OF_MONTH] = 1
            cal[Calendar.HOUR_OF_DAY] = 0
            cal[Calendar.MINUTE] = 0
            cal[Calendar.SECOND] = 0
            cal[Calendar.MILLISECOND] = 0
            return cal.time
        }

        @JvmStatic
        @TypeConverter
        fun toLong(date: Date?): Long? = date?.time

        fun fromLong(l: Long): Date = Date(l)

        @JvmStatic
        @TypeConverter
        fun toDate(l: Long?): Date? = l?.let { Date(it) }
    }
}
