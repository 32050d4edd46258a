/*
 * Bundles the column adapters for runner rows, one per column needing conversion.
 */
package app.db.adapters

import app.cash.sqldelight.ColumnAdapter

/**
 * Int fields map to Long columns, and the Float program number maps to Double.
 */
class RunnerEntityAdapter(
  private val raceIdAdapter: ColumnAdapter<Any, String>,
  private val postPositionAdapter: ColumnAdapter<Int, Long>,
  private val sortableProgramNumberAdapter: ColumnAdapter<Float, Double>,
  private val bettingInterestAdapter: ColumnAdapter<Int, Long>,
  private val oddsRankAdapter: ColumnAdapter<Int, Long>,
)
