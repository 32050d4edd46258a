package app.util

import app.favorites.StableAlertType
import java.util.UUID
import t4.x_2

object WorkInfoUtils {

  /**
   * Only the first RUNNING entry counts; a missing key reads as 0, so it counts as incomplete
   * until 100.
   */
  fun List<x_2>.hasIncompleteProgressFor(type: StableAlertType): Boolean {
    val progressKey = when (type) {
      StableAlertType.TRAINER, StableAlertType.JOCKEY -> "favoritePersonProgress"
      StableAlertType.RUNNER -> "favoriteRunnerProgress"
    }

    return firstOrNull { workInfo -> workInfo.d() == x_2.a_2.RUNNING }
      ?.run { c().i(progressKey, 0) < 100 }
      ?: false
  }

  /**
   * Incomplete if either progress key is below 100.
   */
  fun List<x_2>.hasIncompleteProgress(): Boolean {
    return firstOrNull { it.d() == x_2.a_2.RUNNING }
      ?.let {
        isProgressIncomplete(
          it,
          "favoriteRunnerProgress"
        ) || isProgressIncomplete(
          it,
          "favoritePersonProgress"
        )
      }
      ?: false
  }

  private fun isProgressIncomplete(workInfo: x_2, progressKey: String): Boolean {
    return workInfo.c().i(progressKey, 0) < 100
  }

  fun List<x_2>.isWorkerJwtExpired(workerId: UUID): Boolean {
    // False when no entry matches the id or the flag is absent.
    return firstOrNull { it.a() == workerId }?.b()?.getBoolean("isJwtExpired", false) ?: false
  }
}
