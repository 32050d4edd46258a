/*
 * Bundles the column adapters for track rows.
 */
package app.db.adapters

import app.network.RaceStatus
import app.network.TrackSurface
import app.cash.sqldelight.ColumnAdapter

/**
 * Surface conditions, a map keyed by surface, are stored as one string.
 */
class TrackEntityAdapter(
  private val trackIdAdapter: ColumnAdapter<Any, String>,
  private val statusAdapter: ColumnAdapter<RaceStatus, String>,
  private val currentRaceAdapter: ColumnAdapter<Int, Long>,
  private val surfaceConditionsAdapter: ColumnAdapter<Map<TrackSurface, String>, String>,
)
