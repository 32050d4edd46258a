package app.db.adapters

import app.driver.d_2
import e5.c_2

/**
 * The driver goes to d_2; RunnerEntityAdapter is kept as a private property.
 */
public class RunnerQueries(
  driver: c_2,
  private val RunnerEntityAdapter: RunnerEntityAdapter,
) : d_2(driver)
