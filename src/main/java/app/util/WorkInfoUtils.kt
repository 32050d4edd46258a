/*
 * Reads WorkManager progress and output data from lists of WorkInfo. Progress checks look only at
 * the first RUNNING entry and read an integer percentage stored under a per-type key.
 */
package app.util

import app.favorites.StableAlertType
import java.util.UUID
import androidx.work.WorkInfo

object WorkInfoUtils {

  /**
   * Trainer and jockey alerts share one progress key. An absent key reads as 0 and counts as
   * incomplete. With no RUNNING work the result is false.
   */
  fun List<WorkInfo>.hasIncompleteProgressFor(type: StableAlertType): Boolean {
    val progressKey = when (type) {
      StableAlertType.TRAINER, StableAlertType.JOCKEY -> "favoritePersonProgress"
      StableAlertType.RUNNER -> "favoriteRunnerProgress"
    }

    return firstOrNull { workInfo -> workInfo.state == WorkInfo.State.RUNNING }
      ?.run { progress.getInt(progressKey, 0) < 100 }
      ?: false
  }

  /**
   * True when either key is below 100. A running worker that reports runner progress 100 but no
   * person key still gives true.
   */
  fun List<WorkInfo>.hasIncompleteProgress(): Boolean {
    return firstOrNull { it.state == WorkInfo.State.RUNNING }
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

  private fun isProgressIncomplete(workInfo: WorkInfo, progressKey: String): Boolean {
    return workInfo.progress.getInt(progressKey, 0) < 100
  }

  /**
   * False when no work matches the id, or when its output lacks isJwtExpired.
   */
  fun List<WorkInfo>.isWorkerJwtExpired(workerId: UUID): Boolean {
    return firstOrNull { it.id == workerId }?.outputData?.getBoolean("isJwtExpired", false) ?: false
  }
}
