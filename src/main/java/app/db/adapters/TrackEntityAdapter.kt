package app.db.adapters

import app.network.RaceStatus
import app.network.TrackSurface
import app.driver.b_2

/**
 * surfaceConditions pairs a map of TrackSurface to String with one String.
 */
class TrackEntityAdapter(
  private val trackIdAdapter: b_2<Any, String>,
  private val statusAdapter: b_2<RaceStatus, String>,
  private val currentRaceAdapter: b_2<Int, Long>,
  private val surfaceConditionsAdapter: b_2<Map<TrackSurface, String>, String>,
)
