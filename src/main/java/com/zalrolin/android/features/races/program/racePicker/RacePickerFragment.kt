/*
 * Shows one track's races in a picker that can be dismissed, with the track name, race list and
 * favorite state all coming from the view model and observed for the view's lifetime. Tapping a
 * race sends its number to the registered listener and closes the picker, and the favorite icon
 * toggles the track's favorite status. Every lookup reads the track, track type and track key from
 * the arguments, so instances should come from newInstance.
 */
package com.zalrolin.android.features.races.program.racePicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.TrackType
import dagger.hilt.android.AndroidEntryPoint
import app.util.getEmpty

@AndroidEntryPoint
class RacePickerFragment : Hilt_RacePickerFragment() {

    private val racePickerViewModel: RacePickerViewModel by viewModels()

    private lateinit var racesList: RecyclerView
    private lateinit var listAdapter: RacePickerListAdapter

    private lateinit var toolbarTitle: TextView

    private lateinit var favoriteIcon: ImageView

    /**
     * This stays null until setEventListener is called, and a race tap with no listener just
     * dismisses.
     */
    private var listener: RacePickerEventListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_race_picker_sheet, container, false)

        racesList = root.findViewById(R.id.race_picker_race_list)
        toolbarTitle = root.findViewById(R.id.race_picker_track_name)
        favoriteIcon = root.findViewById(R.id.race_picker_favorite)

        val dismissButton = root.findViewById<ImageView>(R.id.race_picker_close)
        dismissButton.setOnClickListener { dismiss() }

        // If the arguments are missing, the track name falls back to empty instead of failing.
        val track = arguments?.getString(ARG_TRACK) ?: String.getEmpty()
        val trackType = TrackType.fromString(arguments?.getString(ARG_TRACK_TYPE))

        favoriteIcon.setOnClickListener { v ->
            racePickerViewModel.toggleFavorite(track, trackType).observe(viewLifecycleOwner) {
                if (!it) {
                    Snackbar.make(v, R.string.favorite_track_error, Snackbar.LENGTH_SHORT).show()
                }

                favoriteIcon.isActivated = racePickerViewModel.isFavoriteTrack
            }
        }

        return root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // These are the same argument reads as in onCreateView, which must run first because
        // racesList and favoriteIcon are assigned there.
        val track = arguments?.getString(ARG_TRACK) ?: String.getEmpty()
        val trackType = TrackType.fromString(arguments?.getString(ARG_TRACK_TYPE))
        val trackKey = arguments?.getString(ARG_TRACK_KEY) ?: String.getEmpty()

        listAdapter = RacePickerListAdapter { race ->
            listener?.onRaceSelected(race)
            dismiss()
        }

        racesList.layoutManager = LinearLayoutManager(racesList.context, RecyclerView.VERTICAL, false)
        racesList.adapter = listAdapter

        racePickerViewModel.getTrack(trackKey).observe(viewLifecycleOwner) { track ->
            if (track != null) {
                // A null track closes the picker, and otherwise the favorite icon appears only for
                // a logged-in user.
                favoriteIcon.isVisible = racePickerViewModel.isUserLoggedIn()
                toolbarTitle.text = track.name
            } else {
                dismiss()
            }
        }

        racePickerViewModel.getRaceConditions(trackKey).observe(viewLifecycleOwner) {
            // submitList diffs against the current list on a background thread, so only changed
            // rows rebind.
            listAdapter.submitList(it)
        }

        racePickerViewModel.favoriteObservable(track, trackType).observe(viewLifecycleOwner) {
            // Only the emission matters here, because the icon state is read from isFavoriteTrack,
            // not from the emitted value.
            favoriteIcon.isActivated = racePickerViewModel.isFavoriteTrack
        }
    }

    fun setEventListener(listener: RacePickerEventListener?) {
        this.listener = listener
    }

    interface RacePickerEventListener {
        fun onRaceSelected(raceNumber: Int)
    }

    companion object {
        private const val ARG_TRACK = "track"
        private const val ARG_TRACK_TYPE = "trackType"
        private const val ARG_TRACK_KEY = "trackKey"

        fun newInstance(track: String, trackType: TrackType, trackKey: String): RacePickerFragment {
            val args = Bundle()
            args.putString(ARG_TRACK, track)
            // The enum is stored as its toString text and parsed back with TrackType.fromString
            // when read.
            args.putString(ARG_TRACK_TYPE, trackType.toString())
            args.putString(ARG_TRACK_KEY, trackKey)

            return RacePickerFragment().apply {
                arguments = args
            }
        }
    }
}
