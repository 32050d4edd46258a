/*
 * Maps each handicapping category to a display label and converts between the enum and its name,
 * treating any unrecognised name as RUNNER.
 */
package com.zalrolin.android.data.enums.handicapping

enum class HandicappingType(val displayName: String) {
    RUNNER("Runner"),
    SIRE("Sire"),
    DAM("Dam"),
    JOCKEY("Jockey"),
    DRIVER("Driver"),
    TRAINER("Trainer")
    ;

    companion object {
        @JvmStatic
        fun fromString(type: String): HandicappingType {
            return try {
                HandicappingType.valueOf(type)
            } catch (e: IllegalArgumentException) {
                // valueOf is case-sensitive, so a lowercase "runner" also lands here.
                RUNNER
            }
        }

        @JvmStatic
        fun toString(type: HandicappingType): String {
            return type.name
        }
    }
}
