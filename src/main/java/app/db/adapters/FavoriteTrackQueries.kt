package app.db.adapters

import app.driver.d_2
import e5.c_2

/**
 * The driver goes straight to d_2; the adapter is kept privately.
 */
public class FavoriteTrackQueries(
  driver: c_2,
  private val FavoriteTrackEntityAdapter: FavoriteTrackEntityAdapter,
) : d_2(driver)
