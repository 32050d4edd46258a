/*
 * Checks that BigDecimalConverter keeps every digit and maps null or unparseable text to null, and
 * that the currency helpers round to cents.
 */
package app.converters

import app.util.formatAsCurrency
import app.util.parseCurrency
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.math.BigDecimal

class BigDecimalConverterTest {

    @Test
    fun storedTextKeepsEveryDigitAndNullStaysNull() {
        val stored = BigDecimalConverter.format(BigDecimal("1234.567"))
        assertEquals("1234.567", stored)
        assertEquals(BigDecimal("1234.567"), BigDecimalConverter.parse(stored))
        assertNull(BigDecimalConverter.format(null))
        assertNull(BigDecimalConverter.parse(null))
        assertNull(BigDecimalConverter.parse("n/a"))
    }

    @Test
    fun currencyTextParsesToCentsAndFormatsBack() {
        // BigDecimal equality includes scale, so this also checks two decimal places.
        assertEquals(BigDecimal("1234.50"), parseCurrency("$1,234.5"))
        assertNull(parseCurrency("abc"))
        assertEquals("$1,234.50", BigDecimal("1234.5").formatAsCurrency())
        // A negative amount formats as a placeholder, not a signed sum.
        assertEquals("--", BigDecimal("-1").formatAsCurrency())
    }
}
