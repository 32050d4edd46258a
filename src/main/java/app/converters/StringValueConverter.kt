/*
 * Wraps a raw string into Odds and unwraps it through Odds.toString.
 */
package app.converters

import app.util.Odds

class StringValueConverter {

    companion object {
        @JvmStatic
        fun wrap(value: String): Odds = Odds(value)

        @JvmStatic
        fun unwrap(value: Odds): String = value.toString()
    }
}
