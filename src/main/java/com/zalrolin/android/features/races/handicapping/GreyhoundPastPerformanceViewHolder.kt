/*
 * Binds one past-performance row. It first marks the container as scratched or not, then fills
 * date, track, time, post position, finish, grade, distance and odds from the PastPerformanceRace.
 * Visibility is set on every bind in both directions because RecyclerView reuses holders, so a row
 * recycled from a scratched race would otherwise keep its hidden fields.
 */
package com.zalrolin.android.features.races.handicapping

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding.ViewHolderGreyhoundPpBinding
import app.model.PastPerformanceRace
import app.util.DateUtils.formatDate
import java.util.Date
import java.util.Locale

class GreyhoundPastPerformanceViewHolder(
  private val binding: ViewHolderGreyhoundPpBinding
): RecyclerView.ViewHolder(binding.root) {

  fun bindPastPerformance(pastPerformance: PastPerformanceRace) {
    binding.container.setScratched(pastPerformance.isScratched)
    binding.ppDate.text = Date(pastPerformance.date).formatDate("MMMM d, yyyy", Locale.getDefault())
    binding.trackName.text = pastPerformance.ppTrack
    // Time and post position are hidden for scratched runners
    binding.ppTimeLabel.isVisible = !pastPerformance.isScratched
    binding.ppTime.isVisible = !pastPerformance.isScratched
    binding.ppTime.text = pastPerformance.time
    binding.ppPostPositionTitle.isVisible = !pastPerformance.isScratched
    // Setting isGone to scratched matches isVisible set to not scratched, since both use GONE.
    // Hidden views therefore take up no layout space.
    binding.ppPostPosition.isGone = pastPerformance.isScratched
    binding.ppPostPosition.text = "${pastPerformance.postPosition}"
    binding.ppFinish.text = pastPerformance.finish
    binding.ppGrade.text = pastPerformance.grade
    binding.ppDistance.text = pastPerformance.distance
    binding.odds.text = pastPerformance.odds
  }
}
