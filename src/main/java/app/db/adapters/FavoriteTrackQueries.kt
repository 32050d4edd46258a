package app.db.adapters

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

/**
 * The driver goes straight to TransacterImpl; the adapter is kept privately.
 */
public class FavoriteTrackQueries(
  driver: SqlDriver,
  private val FavoriteTrackEntityAdapter: FavoriteTrackEntityAdapter,
) : TransacterImpl(driver)
