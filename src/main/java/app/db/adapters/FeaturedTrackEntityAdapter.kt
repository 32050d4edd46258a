/*
 * Holds adapters that store a featured track's id and race list as strings.
 */
package app.db.adapters

import app.cash.sqldelight.ColumnAdapter

class FeaturedTrackEntityAdapter(
  private val trackIdAdapter: ColumnAdapter<Any, String>,
  private val racesAdapter: ColumnAdapter<List<Int>, String>,
)
