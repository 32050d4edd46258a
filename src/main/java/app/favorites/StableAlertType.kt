/*
 * Lists the kinds of favorite item, each tied to a plural string resource for its label.
 */
package app.favorites

import com.zalrolin.android.R

enum class StableAlertType(val labelResId: Int) {
  RUNNER(R.plurals.stable_alerts_item_type_runner),
  TRAINER(R.plurals.stable_alerts_item_type_trainer),
  JOCKEY(R.plurals.stable_alerts_item_type_jockey);

  companion object {
    /**
     * Any index outside the values falls back to RUNNER.
     */
    fun fromIndex(index: Int): StableAlertType =
      if (index >= 0 && index < values().size) values()[index] else RUNNER
  }
}
