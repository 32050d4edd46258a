/*
 * Describes the three track breeds, each with a numeric value, a two-letter code, a type value and
 * a display name, and converts between them, the network RaceBreed and text; every lookup in the
 * companion falls back to Thoroughbred when nothing matches.
 */
package com.zalrolin.android.data.enums

import app.network.RaceBreed
import app.util.capitalize

enum class TrackType(val value: Int, val code: String, val typeValue: Int, val displayName: String) {
    Thoroughbred(100, "TB", 1, "Thoroughbred"),
    Harness(200, "HS", 2, "Harness"),
    Greyhound(300, "GH", 4, "Greyhound");

    val toAdwTrackType: RaceBreed
        get() = when (this) {
            Thoroughbred -> RaceBreed.THOROUGHBRED
            Harness -> RaceBreed.HARNESS
            Greyhound -> RaceBreed.GREYHOUND
        }

    override fun toString(): String = name.lowercase().capitalize()

    companion object {
        private val IntMap = values().associateBy(TrackType::value)
        private val StringMap = values().associateBy(TrackType::name)
        private val CodeMap = values().associateBy(TrackType::code)
        private val DisplayMap = values().associateBy(TrackType::displayName)

        fun fromDisplayName(trackType: String) : TrackType =
            DisplayMap[trackType] ?: Thoroughbred

        fun fromInt(value: Int) : TrackType =
            IntMap[value] ?: Thoroughbred

        // Exactly two characters are treated as a code, so "gh" becomes "GH" and Greyhound; a
        // two-character string that is not a code still yields Thoroughbred, and null or longer
        // text is matched by name after lowercasing and capitalize.
        fun fromString(text: String?) : TrackType = when {
            text?.length == 2 -> CodeMap[text.uppercase()]
            else -> StringMap[text?.lowercase()?.capitalize()]
        } ?: Thoroughbred
    }
}
