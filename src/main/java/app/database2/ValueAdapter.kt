/*
 * Round-trips values as text like TextAdapter: encode uses toString, and decode returns the stored
 * string.
 */
package app.database2

object ValueAdapter : app.cash.sqldelight.ColumnAdapter<Any, String> {
    override fun decode(databaseValue: String): Any = databaseValue

    override fun encode(value: Any): String = value.toString()
}
