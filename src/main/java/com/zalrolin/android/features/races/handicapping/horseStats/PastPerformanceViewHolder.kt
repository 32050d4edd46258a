/*
 * Fills one row of the past-performance layout, either from a past race or from a workout.
 * bindPastPerformance re-sets visibility for the race number, beaten-length group, post position
 * and optional fields on each bind, since rows are reused. bindWorkout hides the race type and
 * beaten-length group and shows the time instead.
 */
package com.zalrolin.android.features.races.handicapping.horseStats

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.PastPerformanceBinding
import app.model.PastPerformanceRace
import app.model.Workout
import app.util.DateUtils
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.FeatureToggles
import java.util.Date
import java.util.Locale

class PastPerformanceViewHolder(private val binding: PastPerformanceBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bindPastPerformance(pastPerformance: PastPerformanceRace, onReplayClicked: (PastPerformanceRace) -> Unit) {
        binding.contentLayout.setScratched(pastPerformance.isScratched)

        // date is read as epoch milliseconds, which is what the Date(Long) constructor takes.
        val date = Date(pastPerformance.date)
        binding.ppDate.text = DateUtils.formatDate(date = date, format =  "MMMM d, yyyy", locale = Locale.getDefault())

        binding.trackName.text = pastPerformance.ppTrack

        binding.raceNumber.text = itemView.context.getString(
            R.string.handicapping_pp_race_number,
            pastPerformance.ppRaceNumber.toString())
        binding.raceNumber.visibility = View.VISIBLE
        // bindWorkout hides this group, so it is shown again here for a reused row.
        binding.ppBeatenLengthGroup.visibility = View.VISIBLE

        // A scratched race has no post position, so those views are hidden and both finish and
        // beaten length read the scratched text.
        if (pastPerformance.isScratched) {
            binding.ppPostPositionTitle.visibility = View.GONE
            binding.ppPostPosition.visibility = View.GONE
            binding.ppRank.text = itemView.context.getString(R.string.runner_scratched)
            binding.ppBeatenLength.text = itemView.context.getString(R.string.runner_scratched)
        } else if (!pastPerformance.isScratched) {
            binding.ppPostPosition.text = pastPerformance.postPosition.toString()
            binding.ppPostPositionTitle.visibility = View.VISIBLE
            binding.ppPostPosition.visibility = View.VISIBLE
            binding.ppRank.text = pastPerformance.finish
            binding.ppBeatenLength.text = pastPerformance.beatenLength
        }
        binding.ppRankTitle.text = itemView.context.getString(R.string.handicapping_pp_finish_title)
        // Each optional field is hidden when its text is blank; for example, an empty surface
        // removes the surface view.
        binding.ppRaceType.visibility = if (pastPerformance.raceType.isBlank()) View.GONE else View.VISIBLE
        binding.ppRaceType.text = pastPerformance.raceType
        binding.ppDistance.visibility = if (pastPerformance.distance.isBlank()) View.GONE else View.VISIBLE
        binding.ppDistance.text = pastPerformance.distance
        binding.ppSurface.visibility = if (pastPerformance.surface.isBlank()) View.GONE else View.VISIBLE
        binding.ppSurface.text = pastPerformance.surface
        binding.ppCondition.visibility = if (pastPerformance.trackCondition.isBlank()) View.GONE else View.VISIBLE
        binding.ppCondition.text = pastPerformance.trackCondition
        binding.comments.text = itemView.context.getString(R.string.handicapping_pp_comment, pastPerformance.comments)

        // The button appears only when the race has a replay and the video feature is on. The race
        // also needs a track code, a race date and a race number of 1 or more, the same checks
        // HorseStatsViewModel.onReplayClicked makes before fetching.
        val hideReplay = !pastPerformance.hasReplay || !FeatureToggles.SHOW_VIDEO.enabled
                || pastPerformance.ppBrisCode.isBlank()
                || pastPerformance.ppRaceDate.isBlank()
                || pastPerformance.ppRaceNumber <= 0
        binding.ppReplayButton.visibility = if (hideReplay) View.GONE else View.VISIBLE
        // The listener is replaced on every bind, so a click reports the race bound last.
        binding.ppReplayButton.setOnClickListener { onReplayClicked(pastPerformance) }
    }

    fun bindWorkout(workout: Workout) {
        val date = Date(workout.date)
        binding.ppDate.text = DateUtils.formatDate(date = date, format =  "MMMM d, yyyy", locale = Locale.getDefault())
        binding.ppRaceType.visibility = View.GONE

        binding.ppDistance.text = workout.distance

        binding.ppSurface.text = workout.surface

        binding.ppCondition.text = workout.trackCondition

        binding.ppRank.text = workout.rank

        binding.ppTime.text = workout.time
        binding.ppTime.visibility = View.VISIBLE
        // The time takes the place of the beaten-length group.
        binding.ppBeatenLengthGroup.visibility = View.GONE

        binding.trackName.text = workout.workoutTrack
    }
}
