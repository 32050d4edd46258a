/*
 * Diffs will-pay runners by plain equality in both checks, so DiffUtil treats any changed runner
 * as removed and reinserted.
 */
package com.zalrolin.android.features.races.raceData.willpays

import androidx.recyclerview.widget.DiffUtil
import app.race.WillPayRunner

class WillPayRunnerDiffUtil : DiffUtil.ItemCallback<WillPayRunner>() {
    override fun areItemsTheSame(oldItem: WillPayRunner, newItem: WillPayRunner): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: WillPayRunner, newItem: WillPayRunner): Boolean {
        return oldItem == newItem
    }
}
