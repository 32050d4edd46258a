package app.db.adapters

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

/**
 * Same shape as FavoriteTrackQueries: the driver goes to TransacterImpl, with one adapter.
 */
public class FeaturedTrackQueries(
  driver: SqlDriver,
  private val FeaturedTrackEntityAdapter: FeaturedTrackEntityAdapter,
) : TransacterImpl(driver)
