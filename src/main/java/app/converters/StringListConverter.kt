/*
 * Joins string lists with a triple-semicolon separator and splits the text back into a list.
 */
package app.converters

import app.util.toStringOrNull

class StringListConverter {
    companion object {
        private const val SEP = ";;;"

        @JvmStatic
        fun join(list: List<String>?): String? = list?.toList()?.joinToString(SEP)

        /**
         * Blank pieces are dropped, so blank entries do not survive a round trip.
         */
        @JvmStatic
        fun split(s: String?): List<String> = s
            ?.split(SEP)
            ?.mapNotNull { item -> item.toStringOrNull()?.takeIf { it.isNotBlank() } }
            ?: emptyList()
    }
}
