/*
 * Bundles the column adapters for race rows, one per column needing conversion.
 */
package app.db.adapters

import app.network.RaceStatus
import app.network.TrackSurface
import app.cash.sqldelight.ColumnAdapter

/**
 * Ids and enum values are stored as strings, while race number and mtp are stored as Long.
 */
class RaceEntityAdapter(
  private val raceIdAdapter: ColumnAdapter<Any, String>,
  private val trackIdAdapter: ColumnAdapter<Any, String>,
  private val raceNumberAdapter: ColumnAdapter<Int, Long>,
  private val mtpAdapter: ColumnAdapter<Int, Long>,
  private val statusAdapter: ColumnAdapter<RaceStatus, String>,
  private val surfaceAdapter: ColumnAdapter<TrackSurface, String>,
)
