package app.db.adapters

import app.driver.b_2

/**
 * Holds a single trackId adapter, typed from Any to String.
 */
class FavoriteTrackEntityAdapter(
  private val trackIdAdapter: b_2<Any, String>,
)
