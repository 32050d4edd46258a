package app.db.adapters

import app.driver.d_2
import e5.c_2

/**
 * The only class here that takes two adapters: TrackEntityAdapter and RaceEntityAdapter.
 */
public class TrackQueries(
  driver: c_2,
  private val TrackEntityAdapter: TrackEntityAdapter,
  private val RaceEntityAdapter: RaceEntityAdapter,
) : d_2(driver)
