package app.database2

/**
 * Stores a List<Int> as a single String column value; used for featured tracks.
 */
object IntListAdapter : app.cash.sqldelight.ColumnAdapter<List<Int>, String>
