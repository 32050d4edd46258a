package app.database2

/**
 * Stores a List<Int> as a single String column value; used for featured tracks.
 */
object IntListAdapter : c5.b_2<List<Int>, String>
