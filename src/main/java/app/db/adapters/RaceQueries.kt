package app.db.adapters

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

/**
 * Only RaceEntityAdapter is kept; the driver goes straight to TransacterImpl.
 */
public class RaceQueries(
  driver: SqlDriver,
  private val RaceEntityAdapter: RaceEntityAdapter,
) : TransacterImpl(driver)
