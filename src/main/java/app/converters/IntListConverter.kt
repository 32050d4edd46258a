/*
 * Encodes Int lists as semicolon-separated text and decodes them, skipping any piece that fails to
 * parse.
 */
package app.converters

import app.util.empty

class IntListConverter {
    companion object {
        @JvmStatic
        fun join(list: List<Int>?): String = list?.joinToString(";") { "$it" } ?: String.empty

        @JvmStatic
        fun split(s: String?): List<Int> = s?.split(";")?.mapNotNull { it.toIntOrNull() } ?: emptyList()
    }
}
