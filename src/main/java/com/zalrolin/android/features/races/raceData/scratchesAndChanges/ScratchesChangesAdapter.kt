package com.zalrolin.android.features.races.raceData.scratchesAndChanges

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.ListAdapter
import app.race.ScratchesChangesEntry
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.TrackType

/**
 * Adapter, mainly necessary for grouping scratches and changes under race number headers.
 *
 * @property trackType The current track type, which may be used in certain situations for formatting
 * @property diffCallback the diff callback used to compare rows
 * */
class ScratchesChangesAdapter(private val trackType: TrackType, private val diffCallback: ScratchesChangesDiffUtil = ScratchesChangesDiffUtil())
    : ListAdapter<ScratchesChangesAdapter.Row, ScratchesChangesViewHolder>(diffCallback) {

    companion object {}

    /**
     * Row types shown by this adapter, each carrying the layout used to display it.
     *
     * @property layout specify layout
     * */
    sealed class Row(@LayoutRes val layout: Int) {
        /**
         * Rows are plain classes, so equality is by identity; ScratchesChangesDiffUtil compares
         * their fields instead.
         */
        class RaceNumberHeader(val raceNumber: String) : Row (R.layout.view_holder_race_number_header)
        class NoChangesEntry : Row (R.layout.view_holder_no_changes_item)
        class RunnerEntry(val entry: ScratchesChangesEntry) : Row(R.layout.view_holder_scratches_changes_item)
    }

    /**
     * Build the list, making sure to have any empty list entries have the [Row.NoChangesEntry] appended at the end.
     *
     * @param map Currently formatted map
     * @return List<Row>
     * */
    private fun buildList(map: Map<String, List<ScratchesChangesEntry>>): List<Row> {
        return mutableListOf<Row>().apply {
            // Headers follow the map's iteration order. For {"1": [], "2": [a, b]} the result is
            // Header 1, NoChanges, Header 2, Runner a, Runner b.
            map.forEach { (raceNumber, scratches) ->
                // Add in the race number row which will act as a header
                add(Row.RaceNumberHeader(raceNumber))

                // An empty race still gets one NoChangesEntry row, so no header is left without a
                // row under it.
                if (scratches.isNotEmpty()) {
                    // If there are scratches, get those out and turn them into runner entries
                    addAll(scratches.map { entry -> Row.RunnerEntry(entry) })
                } else {
                    // If there are no scratches, just show that there are no scratches
                    add(Row.NoChangesEntry())
                }
            }
        }
    }

    /**
     * Build a flat list of runner entries, without race number headers or [Row.NoChangesEntry] rows
     *
     * @param list Flat list of entries
     * @return List<Row>
     * */
    private fun buildList(list: List<ScratchesChangesEntry>): List<Row> {
        return mutableListOf<Row>().apply {
            // An empty input gives an empty list; no NoChangesEntry row is added here.
            list.forEach { add(Row.RunnerEntry(it)) }
        }
    }

    /**
     * BindViewHolder function that will send whichever data is necessary to the viewholder for display
     *
     * @param holder Our view holder
     * @param position the position of the item
     * */
    override fun onBindViewHolder(holder: ScratchesChangesViewHolder, position: Int) {
        // NoChangesEntry shows a fixed layout, so there is nothing to bind.
        when (val row = currentList[position]) {
            is Row.RunnerEntry -> holder.bindRunnerEntry(row.entry, trackType)
            is Row.RaceNumberHeader -> holder.bindRaceNumberHeader(row.raceNumber)
            is Row.NoChangesEntry -> Unit
        }
    }

    /**
     * Getter for the item view type, which will return the layout we need depending upon the item
     * at this position
     *
     * @param position the position of the item
     * @return Int
     * */
    override fun getItemViewType(position: Int): Int {
        // The view type is the row's layout resource id, which onCreateViewHolder inflates
        // directly; rows with the same layout share view holders.
        return currentList[position].layout
    }

    /**
     * Create our view holder
     *
     * @param parent the parent view group
     * @param viewType the viewtype which in scratches and changes will be the layout that
     * is needed
     * @return ScratchesChangesViewHolder
     * */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScratchesChangesViewHolder {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        return ScratchesChangesViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))
    }

    /**
     * Takes an unformatted list of data and sends to the build method to have it formatted for use
     * with recyclerview
     *
     * @param list Regular list
     * */
    fun submitScratchesChanges(list: List<ScratchesChangesEntry>) {
        // submitList replaces the whole shown list, so calling the other overload switches between
        // grouped and flat display.
        submitList(buildList(list))
    }

    /**
     * Takes an unformatted list of data and sends to the build method to have it formatted for use
     * with recyclerview
     *
     * @param entriesMap Map of arrays of ScratchesChangesEntries
     * */
    fun submitScratchesChanges(entriesMap: Map<String, List<ScratchesChangesEntry>>) {
        submitList(buildList(entriesMap))
    }
}
