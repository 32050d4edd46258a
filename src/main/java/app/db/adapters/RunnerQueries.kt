package app.db.adapters

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

/**
 * The driver goes to TransacterImpl; RunnerEntityAdapter is kept as a private property.
 */
public class RunnerQueries(
  driver: SqlDriver,
  private val RunnerEntityAdapter: RunnerEntityAdapter,
) : TransacterImpl(driver)
