/*
 * Date and calendar helpers built on Calendar and SimpleDateFormat: adding days, years and months,
 * parsing and formatting by pattern, day comparisons and age checks. Most are extensions on Date,
 * String or Calendar. Their plain-argument forms get distinct JVM names, because a receiver
 * compiles to a first parameter and the two shapes would otherwise clash. Day comparisons go
 * through formatIsoDate, so two Dates count as the same day when their yyyy-MM-dd text matches in
 * the device time zone. Each call builds a fresh Calendar or SimpleDateFormat, so no formatter
 * state is shared between calls.
 */
package app.util

import app.converters.DateConverter
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtils {
  /**
   * Calendar.add rolls into later fields, so adding 1 to the 31st of a month lands on the first of
   * the next month. A negative value moves backward.
   */
  fun Date.addDays(days: Int): Date {
    val calendar = Calendar.getInstance()
    calendar.time = this
    calendar.add(Calendar.DATE, days)
    return calendar.time
  }

  /**
   * Calendar.add clamps the day when it doesn't exist in the target year, so February 29 plus one
   * year gives February 28.
   */
  fun Date.addYears(years: Int): Date {
    val calendar = Calendar.getInstance()
    calendar.time = this
    calendar.add(Calendar.YEAR, years)
    return calendar.time
  }

  /**
   * Locale.US keeps month and day names parseable whatever the device language is. Text that
   * doesn't fit the pattern gives null instead of an exception.
   */
  fun String.parseDate(datePattern: String): Date? {
    return try {
      SimpleDateFormat(datePattern, Locale.US).parse(this)
    } catch (e: ParseException) {
      null
    }
  }

  fun String.parseIsoDate(): Date? {
    return try {
      SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(this)
    } catch (e: ParseException) {
      null
    }
  }

  fun Date.formatIsoDate(): String {
    return formatDate(format = "yyyy-MM-dd")
  }

  /**
   * Formats with the device locale, unlike the parsers above, which use Locale.US.
   */
  fun formatTimestamp(pattern: String, millis: Long): String {
    val format = SimpleDateFormat(pattern, Locale.getDefault())
    return format.format(DateConverter.instance.toDate(millis))
  }

  fun now(): Date {
    return Calendar.getInstance().time
  }

  /**
   * Whole days elapsed, truncated: a date 36 hours ago gives 1 (129,600,000 / 86,400,000). A
   * future date gives a negative count.
   */
  fun Date.daysSince(): Int {
    val millis = Date().time - time
    return (millis / (1000 * 60 * 60 * 24)).toInt()
  }

  /**
   * Parses dateString with currentPattern and re-formats it with desiredFormat, both in the device
   * locale. It returns String.empty() when parsing fails.
   */
  fun localizeDate(currentPattern: String, dateString: String, desiredFormat: String): String {
    return try {
      SimpleDateFormat(currentPattern, Locale.getDefault())
        .parse(dateString)
        ?.formatDate(desiredFormat, Locale.getDefault()) ?: String.empty()
    } catch (parseException: ParseException) {
      String.empty()
    }
  }

  /**
   * month is 1-based and is shifted to Calendar's 0-based MONTH. The day is set to 1 first so that
   * a current day such as the 31st can't push February into March. For example, month 2 of 2024
   * gives 29.
   */
  fun daysInMonth(month: Int, year: Int): Int {
    return Calendar.getInstance().apply {
      set(Calendar.DAY_OF_MONTH, 1)
      set(Calendar.YEAR, year)
      set(Calendar.MONTH, month - 1)
    }.getActualMaximum(Calendar.DAY_OF_MONTH)
  }

  fun secondsToMillis(seconds: Int): Int {
    return seconds * 1000
  }

  fun toDate(millis: Long): Date {
    return Date(millis)
  }

  fun Date.getYear(): Int {
    val calendar = Calendar.getInstance()
    calendar.time = this
    return calendar.get(Calendar.YEAR)
  }

  /**
   * True once the full span has passed: a date 2 years ago with years = 1 gives true, and so does
   * a date exactly 1 year ago to the millisecond.
   */
  fun Date.isOlderThanYears(years: Int): Boolean {
    val datePlusYears = addYears(years).time
    return Date().time >= datePlusYears
  }

  /**
   * Strictly after the moment exactly `years` years before now. A date exactly on that boundary
   * gives false.
   */
  fun Date.isWithinYears(years: Int): Boolean {
    val todayMinusYears = Date().addYears(years * -1).time
    return time > todayMinusYears
  }

  /**
   * Compares formatted yyyy-MM-dd strings, so the time of day is ignored and both dates are read
   * in the device time zone.
   */
  fun Date.isSameDay(date: Date): Boolean {
    val thisString = formatIsoDate()
    val dateString = date.formatIsoDate()
    return thisString == dateString
  }

  fun Date?.isToday(): Boolean {
    return this?.isSameDay(Date()) ?: false
  }

  /**
   * Yesterday is now minus one calendar day, so any time on that date matches. A null receiver
   * gives false, as it does in isToday.
   */
  fun Date?.isYesterday(): Boolean {
    val calendar = Calendar.getInstance().apply {
      add(Calendar.DATE, -1)
    }
    val yesterday = calendar.time
    return this?.isSameDay(yesterday) ?: false
  }

  fun Date.formatDate(format: String, locale: Locale = Locale.getDefault()): String {
    return SimpleDateFormat(format, locale).format(this)
  }

  /**
   * Midnight in the device's default time zone, not in UTC.
   */
  fun Date.startOfDay(): Date {
    val calendar = Calendar.getInstance()
    calendar.time = this
    calendar[Calendar.HOUR_OF_DAY] = 0
    calendar[Calendar.MINUTE] = 0
    calendar[Calendar.SECOND] = 0
    calendar[Calendar.MILLISECOND] = 0
    return calendar.time
  }

  // Forms some callers use: the receiver passed as the first argument, and Calendar/Long steps.

  @JvmName("formatDateOf")
  fun formatDate(date: Date, format: String, locale: Locale = Locale.getDefault()): String = date.formatDate(format, locale)

  @JvmName("formatIsoDateOf")
  fun formatIsoDate(date: Date): String = date.formatIsoDate()

  /** A "yyyy-MM-dd" date string passes through as it is; other text is returned unchanged. */
  fun formatIsoDate(date: String): String = date.parseIsoDate()?.formatIsoDate() ?: date

  @JvmName("parseIsoDateOf")
  fun parseIsoDate(text: String): Date? = text.parseIsoDate()

  @JvmName("isSameDayOf")
  fun isSameDay(date: Date, other: Date): Boolean = date.isSameDay(other)

  @JvmName("isTodayOf")
  fun isToday(date: Date?): Boolean = date.isToday()

  @JvmName("isYesterdayOf")
  fun isYesterday(date: Date?): Boolean = date.isYesterday()

  @JvmName("startOfDayOf")
  fun startOfDay(date: Date): Date = date.startOfDay()

  @JvmName("addDaysTo")
  fun addDays(date: Date, days: Int): Date = date.addDays(days)

  @JvmName("addYearsTo")
  fun addYears(date: Date, years: Int): Date = date.addYears(years)

  /**
   * Same result as the Date.getYear extension, written out directly rather than delegating.
   */
  @JvmName("getYearOf")
  fun getYear(date: Date): Int = Calendar.getInstance().apply { time = date }.get(Calendar.YEAR)

  @JvmName("longToDate")
  fun Long.toDate(): Date = toDate(this)

  /**
   * Returns a new Calendar set to now on each call. It is mutable, so changes made by addMonths
   * stay on that instance.
   */
  fun currentDate(): Calendar = Calendar.getInstance()

  /**
   * Mutates and returns the receiver itself, so a Calendar kept elsewhere changes too.
   */
  fun Calendar.addMonths(months: Int): Calendar = apply { add(Calendar.MONTH, months) }

  fun Calendar.toDate(): Date = time
}

/**
 * A null timestamp is formatted as millisecond 0.
 */
fun formatTimestamp(format: String, timestamp: Long?): String = DateUtils.formatTimestamp(format, timestamp ?: 0L)

/**
 * with(DateUtils) brings the Date.formatDate extension into scope, and its default device locale
 * applies.
 */
fun Date.toFormattedString(pattern: String): String = with(DateUtils) { formatDate(pattern) }
