/*
 * Stores an Int list as comma-joined text, so [3, 7] becomes "3,7".
 */
package app.database2

object IntListAdapter : app.cash.sqldelight.ColumnAdapter<List<Int>, String> {
    /**
     * Without the isEmpty check, an empty column would split into one blank piece and toInt would
     * throw.
     */
    override fun decode(databaseValue: String): List<Int> =
        if (databaseValue.isEmpty()) emptyList() else databaseValue.split(",").map { it.toInt() }

    override fun encode(value: List<Int>): String = value.joinToString(",")
}
