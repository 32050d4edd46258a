package app.db.adapters

import app.driver.b_2

/**
 * sortableProgramNumber pairs Float with Double; the other numeric fields pair Int with Long.
 */
class RunnerEntityAdapter(
  private val raceIdAdapter: b_2<Any, String>,
  private val postPositionAdapter: b_2<Int, Long>,
  private val sortableProgramNumberAdapter: b_2<Float, Double>,
  private val bettingInterestAdapter: b_2<Int, Long>,
  private val oddsRankAdapter: b_2<Int, Long>,
)
