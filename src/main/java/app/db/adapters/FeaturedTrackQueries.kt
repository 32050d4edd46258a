package app.db.adapters

import app.driver.d_2
import e5.c_2

/**
 * Same shape as FavoriteTrackQueries: the driver goes to d_2, with one adapter.
 */
public class FeaturedTrackQueries(
  driver: c_2,
  private val FeaturedTrackEntityAdapter: FeaturedTrackEntityAdapter,
) : d_2(driver)
