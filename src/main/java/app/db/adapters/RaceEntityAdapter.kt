package app.db.adapters

import app.network.RaceStatus
import app.network.TrackSurface
import app.driver.b_2

/**
 * raceNumber and mtp pair Int with Long; both id adapters take Any to String.
 */
class RaceEntityAdapter(
  private val raceIdAdapter: b_2<Any, String>,
  private val trackIdAdapter: b_2<Any, String>,
  private val raceNumberAdapter: b_2<Int, Long>,
  private val mtpAdapter: b_2<Int, Long>,
  private val statusAdapter: b_2<RaceStatus, String>,
  private val surfaceAdapter: b_2<TrackSurface, String>,
)
