/*
 * Maps Int properties to Long columns for SQLDelight, and decode keeps only the low 32 bits.
 */
package converters

import app.cash.sqldelight.ColumnAdapter

object IntegerToLongConverter : ColumnAdapter<Int, Long> {
    override fun decode(databaseValue: Long): Int = databaseValue.toInt()

    override fun encode(value: Int): Long = value.toLong()
}
