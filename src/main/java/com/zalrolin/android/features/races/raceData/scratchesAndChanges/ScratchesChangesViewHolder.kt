/*
 * Binds one row of the scratches and changes list, either a race-number header or a runner entry,
 * depending on which bind method the adapter calls. Each method looks up its views by id on every
 * call, so the row's layout must contain the ids that method uses.
 */
package com.zalrolin.android.features.races.raceData.scratchesAndChanges

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.race.ScratchesChangesEntry
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.features.races.SaddleClothFormatter

class ScratchesChangesViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
    fun bindRaceNumberHeader(raceNumber: String) {
        itemView.findViewById<TextView>(R.id.view_holder_scratches_changes_race_number).apply {
            // raceNumber fills the format argument of the string resource.
            text = itemView.resources.getString(R.string.scratches_and_changes_race_number, raceNumber)
        }
    }

    fun bindRunnerEntry(scratchesChangesEntry: ScratchesChangesEntry, trackType : TrackType) {
        val programNumberView = itemView.findViewById<TextView>(R.id.program_number)
        val horseNameView = itemView.findViewById<TextView>(R.id.view_holder_scratches_changes_horse_name)
        val reasonView = itemView.findViewById<TextView>(R.id.view_holder_scratches_changes_reason)
        val changeTypeView = itemView.findViewById<TextView>(R.id.view_holder_scratches_changes_change_type)

        scratchesChangesEntry.run {
            with(reasonView) {
                // The reason view is hidden for a null or empty description. Its text is still set
                // below, so a null description also clears old text from a reused row.
                visibility = if (!description.isNullOrEmpty()) {
                    View.VISIBLE
                } else View.GONE
            }

            with(horseNameView) {
                visibility = if (horseName.isNotEmpty()) {
                    View.VISIBLE
                } else View.GONE
            }

            reasonView.text = description
            changeTypeView.text = changeType.displayName
            horseNameView.text = horseName

            // Program number styling and the saddle cloth container depend on trackType, and the
            // formatter receives both the string and integer forms of the number.
            SaddleClothFormatter.format(
                programNumber,
                programNumberAsInt,
                trackType,
                programNumberView,
                itemView.findViewById(R.id.saddle_cloth_container))
        }
    }
}
