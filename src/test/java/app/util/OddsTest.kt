/*
 * Checks how Odds reads text and sorts. A fraction keeps its value, a whole result prints without
 * a divisor, "even" reads as 1, and unreadable text prints empty. Sorting puts values first, then
 * unset odds, then scratches.
 */
package app.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class OddsTest {

    @Test
    fun fractionalOddsKeepTheirValueAndWholeOnesDropTheDivisor() {
        assertEquals("5/2", Odds("5/2").toString())
        assertEquals(2.5f, Odds("5/2").decimalValue)
        assertEquals("2", Odds("4/2").toString())
        assertEquals("1", Odds("even").toString())
        assertEquals("", Odds("5-2").toString())
        assertTrue(Odds("scr").isScratch)
    }

    @Test
    fun scratchesSortLastThenUnsetOddsThenByValue() {
        val sorted = listOf("SCR", "5/2", "", "2/1", "7").map { Odds(it) }.sorted()
        assertEquals(listOf("2", "5/2", "7", "", "SCR"), sorted.map { it.toString() })
    }
}
