/*
 * Parses a betting-odds text into a numerator and denominator pair, with (0, 0) for blank or
 * unparseable input. "SCR" becomes a scratch marker, "even" becomes 1/1, "a/b" becomes a fraction
 * and a bare integer becomes n/1. Ordering, the decimal value and the printed form are all derived
 * from that pair. Equality and hashing use the raw text instead.
 */
package app.util

import java.util.Locale

class Odds(private val text: String?) : Comparable<Odds> {
    private val parts = when {
        text.isNullOrBlank() ->
            Pair(0, 0)

        text.uppercase(Locale.getDefault()) == "SCR" ->
            Pair(ODDS_SCRATCH, 1)

        text.lowercase(Locale.getDefault()) == "even" ->
            Pair(1, 1)

        // Any character other than a digit or slash, such as a minus sign or decimal point, yields
        // (0, 0) before any splitting is tried.
        text.contains("[^\\d/]".toRegex()) ->
            Pair(0, 0)

        text.contains("/") -> {
            val parts = text.split("/")
            when {
                (parts.last().toIntOrNull() == null) ->
                    Pair(0, 0)

                (parts.first().toIntOrNull() == null) ->
                    Pair(0, 0)

                else ->
                    Pair(parts.first().toInt(), parts.last().toInt())
            }
        }

        text.toIntOrNull() == null ->
            Pair(0, 0)

        else ->
            Pair(text.toInt(), 1)
    }

    private val isWhole: Boolean
        get() = parts.first != 0 && parts.second != 0 && (parts.first) % (parts.second) == 0

    companion object {
        const val ODDS_EMPTY: Int = 0
        const val ODDS_SCRATCH: Int = -2
    }

    /**
     * Scratched odds sort after all others; among the rest, a zero decimal value sorts last, so
     * "5/2" (2.5) precedes "3" (3.0) and both precede "abc".
     */
    override fun compareTo(other: Odds) = when {
        isScratch && !other.isScratch -> 1
        !isScratch && other.isScratch -> -1
        decimalValue == other.decimalValue -> 0
        decimalValue == 0f && other.decimalValue != 0f -> 1
        decimalValue != 0f && other.decimalValue == 0f -> -1
        decimalValue > other.decimalValue -> 1
        else -> -1
    }

    /**
     * Relies on toString, which yields "SCR" only when the numerator is ODDS_SCRATCH and the
     * denominator is nonzero.
     */
    val isScratch: Boolean
        get() = toString() == "SCR"

    val decimalValue: Float
        get() = if (parts.first == 0 || parts.second == 0) 0f else parts.first / parts.second.toFloat()

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is Odds) {
            return false
        }

        // Comparing raw text means "even" and "1/1" are unequal even though both parse to (1, 1).
        if (text != other.text) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        return text?.hashCode() ?: 0
    }

    override fun toString(): String {
        return when {
            parts.first == ODDS_EMPTY -> String.empty()
            parts.second == ODDS_EMPTY -> String.empty()
            parts.first == ODDS_SCRATCH -> "SCR"
            // For example "6/2" passes isWhole and prints as "3", and "even" prints as "1".
            isWhole -> decimalValue.toInt().toString()
            else -> "${parts.first}/${parts.second}"
        }
    }
}
