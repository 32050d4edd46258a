/*
 * Maps Float properties to Double database columns for SQLDelight, narrowing on read.
 */
package converters

import app.cash.sqldelight.ColumnAdapter

object FloatToDoubleConverter : ColumnAdapter<Float, Double> {
    override fun decode(databaseValue: Double): Float = databaseValue.toFloat()

    override fun encode(value: Float): Double = value.toDouble()
}
