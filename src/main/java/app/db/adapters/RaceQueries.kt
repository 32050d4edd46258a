package app.db.adapters

import app.driver.d_2
import e5.c_2

/**
 * Only RaceEntityAdapter is kept; the driver goes straight to d_2.
 */
public class RaceQueries(
  driver: c_2,
  private val RaceEntityAdapter: RaceEntityAdapter,
) : d_2(driver)
