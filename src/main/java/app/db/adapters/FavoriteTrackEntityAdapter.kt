/*
 * Holds the column adapter that stores a favorite track's id as a string.
 */
package app.db.adapters

import app.cash.sqldelight.ColumnAdapter

class FavoriteTrackEntityAdapter(
  private val trackIdAdapter: ColumnAdapter<Any, String>,
)
