/*
 * Wager pool types, each keyed by a short server code and carrying a display name.
 */
package com.zalrolin.android.data.enums

import java.util.Locale

enum class PoolTypes(val value: String, val displayName: String) {
    WIN("WN", "Win"),
    PLACE("PL", "Place"),
    SHOW("SH", "Show"),
    EXACTA("EX", "Exacta"),
    DAILY_DOUBLE("DD", "Daily Double"),
    QUINELLA("QN", "Quinella"),
    PICK_3("P3", "Pick 3"),
    PICK_4("P4", "Pick 4"),
    PICK_5("P5", "Pick 5"),
    PICK_6("P6", "Pick 6"),
    PICK_7("P7", "Pick 7"),
    PICK_8("P8", "Pick 8"),
    PICK_9("P9", "Pick 9"),
    PICK_10("P10", "Pick 10");

    companion object {
        private val CodeMap = values().associate { it.value to it }
        private val NameMap = values().associate { it.name to it }

        /**
         * The code is uppercased with Locale.ROOT before lookup, so "p3" gives PICK_3; any unknown
         * code falls back to WIN.
         */
        fun fromCode(code: String): PoolTypes {
            return CodeMap[code.uppercase(Locale.ROOT)] ?: WIN
        }

        /**
         * Matches the enum constant name, not displayName, so "pick_3" gives PICK_3 but "Pick 3"
         * falls back to WIN.
         */
        fun fromName(poolName: String): PoolTypes {
            return NameMap[poolName.uppercase(Locale.ROOT)] ?: WIN
        }
    }
}
