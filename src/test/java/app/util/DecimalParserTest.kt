/*
 * Checks DecimalParser's money helpers by example: text and numbers go in, BigDecimals at two
 * decimal places come out, and amounts go back out as dollar text. Each assertion passes a literal
 * straight to one helper and compares the exact result. BigDecimal equality counts the scale too,
 * so "1234.50" and "1234.5" would not match.
 */
package app.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.math.BigDecimal

class DecimalParserTest {

    @Test
    fun parsingStripsSymbolsAndRoundsToCentsWithTheDefaultForBadText() {
        assertEquals(BigDecimal("1234.50"), DecimalParser.parse("$1,234.5"))
        // Surrounding spaces are dropped and 2.005 becomes 2.01, so a trailing 5 rounds up;
        // rounding half to even would give 2.00.
        assertEquals(BigDecimal("2.01"), DecimalParser.parse(" 2.005 "))
        assertNull(DecimalParser.parse("abc"))
        assertNull(DecimalParser.parse(null))
        // The second argument is the fallback: unreadable "--" gives 0.00 here, and null gives
        // 5.00 below, both at cent scale.
        assertEquals(BigDecimal("0.00"), DecimalParser.orZero("--", 0))
        assertEquals(BigDecimal("5.00"), DecimalParser.parseDecimal(null, 5))
    }

    @Test
    fun numbersNormalizeToCentsThroughTheirText() {
        // As a binary Double, 1.005 lies just under 1.005, yet the result is 1.01, so the value is
        // rounded from its decimal text and not from its binary form.
        assertEquals(BigDecimal("1.01"), DecimalParser.toDecimal(1.005))
        assertEquals(BigDecimal("-1.00"), DecimalParser.toDecimal(-1))
        assertEquals(BigDecimal("0.00"), DecimalParser.toDecimal(Double.NaN))
        assertEquals(BigDecimal("0.00"), DecimalParser.normalize(BigDecimal.ZERO))
    }

    @Test
    fun amountsFormatAsDollarsAndNullOrNegativeAsDashes() {
        assertEquals("$1,234.50", DecimalParser.format(BigDecimal("1234.5")))
        assertEquals("$1,235", DecimalParser.format(BigDecimal("1234.5"), showDecimals = false))
        assertEquals("1,234.50", DecimalParser.formatDecimal(BigDecimal("1234.5")))
        assertEquals("--", DecimalParser.format(null))
        assertEquals("--", DecimalParser.format(BigDecimal("-2")))
    }

    @Test
    fun largeAmountsAbbreviateRoundingDown() {
        assertEquals("$12.34K", DecimalParser.format(BigDecimal("12345.67"), abbreviate = true))
        assertEquals("$2.50M", DecimalParser.format(BigDecimal("2500000"), abbreviate = true))
        assertEquals("$9,999.99", DecimalParser.format(BigDecimal("9999.99"), abbreviate = true))
    }

    @Test
    fun fractionsSameAmountsAndPercentages() {
        assertTrue(DecimalParser.hasFraction(BigDecimal("1.50")))
        assertFalse(DecimalParser.hasFraction(BigDecimal("2.00")))
        assertEquals(0, DecimalParser.scaleOf(BigDecimal("2")))
        assertTrue(DecimalParser.isSameValue(BigDecimal("1.0"), BigDecimal("1.00")))
        assertFalse(DecimalParser.isSameValue(BigDecimal("1"), null))
        assertEquals(33, DecimalParser.percentOf(1, 3))
        assertEquals(0, DecimalParser.percentOf(1, 0))
        assertEquals("1234.50", DecimalParser.digits("$1,234.50"))
    }
}
