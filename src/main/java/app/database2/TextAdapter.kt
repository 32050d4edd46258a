/*
 * Writes any value with toString and reads the text back unchanged as a String.
 */
package app.database2

object TextAdapter : app.cash.sqldelight.ColumnAdapter<Any, String> {
    override fun decode(databaseValue: String): Any = databaseValue

    override fun encode(value: Any): String = value.toString()
}
