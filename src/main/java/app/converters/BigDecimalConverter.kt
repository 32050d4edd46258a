/*
 * Room converters that persist a nullable BigDecimal as text and parse it back, delegating both
 * directions to the app.util extension helpers.
 */
package app.converters

import androidx.room.TypeConverter
import app.util.toBigDecimalOrNull
import app.util.toStringOrNull
import java.math.BigDecimal

class BigDecimalConverter {
    companion object {
        @JvmStatic
        @TypeConverter
        fun parse(s: String?): BigDecimal? = s.toBigDecimalOrNull()

        @JvmStatic
        @TypeConverter
        fun format(decimal: BigDecimal?): String? = decimal.toStringOrNull()
    }
}
