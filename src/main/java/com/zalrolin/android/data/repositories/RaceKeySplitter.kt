/*
 * Splits a race key at every hyphen after trimming surrounding whitespace.
 */
package com.zalrolin.android.data.repositories

internal object RaceKeySplitter : (String) -> List<String> {
    override fun invoke(raceKey: String): List<String> {
        return raceKey.trim().split("-")
    }
}
