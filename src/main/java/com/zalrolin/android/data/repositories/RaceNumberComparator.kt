/*
 * Orders races by ascending raceNumber, and races with equal numbers compare as equal.
 */
package com.zalrolin.android.data.repositories

import app.race.Race

internal class RaceNumberComparator : Comparator<Race> {
    override fun compare(a: Race, b: Race): Int = compareValues(a.raceNumber, b.raceNumber)
}
