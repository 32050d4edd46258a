/*
 * Runs track queries in transactions over the driver, keeping adapters for both track and race
 * rows.
 */
package app.db.adapters

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

public class TrackQueries(
  driver: SqlDriver,
  private val TrackEntityAdapter: TrackEntityAdapter,
  private val RaceEntityAdapter: RaceEntityAdapter,
) : TransacterImpl(driver)
