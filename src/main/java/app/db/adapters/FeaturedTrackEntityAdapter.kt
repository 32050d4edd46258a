package app.db.adapters

import app.driver.b_2

/**
 * Races pair a List<Int> with one String, alongside the trackId.
 */
class FeaturedTrackEntityAdapter(
  private val trackIdAdapter: b_2<Any, String>,
  private val racesAdapter: b_2<List<Int>, String>,
)
