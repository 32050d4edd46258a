/*
 * Shows a fullscreen bottom sheet that explains each race angle as a list of heading and
 * definition pairs. When the view is created it sets the toolbar title, then fills the bound
 * recycler view with a vertical list backed by AboutAnglesRecyclerViewAdapter. bindContentView
 * maps the inflated dialog_about_angles view to the ContentRecyclerBinding that supplies
 * contentRecyclerView.
 */
package com.zalrolin.android.features.races.program.race

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalrolin.android.R
import app.binding.ContentRecyclerBinding
import dialogs.FullscreenBottomSheet

class AboutAnglesBottomSheetDialog : FullscreenBottomSheet<ContentRecyclerBinding>(R.layout.dialog_about_angles) {

    /**
     * Builds ten pairs in display order, each a localized angle name followed by its definition;
     * getString needs the fragment attached to a context, so this is only called from
     * onViewCreated.
     */
    private fun getListItems(): List<Pair<String, String>> {
        return listOf(
            Pair(
                getString(R.string.angles_top_pick),
                getString(R.string.top_pick_definition)
            ),
            Pair(
                getString(R.string.angles_best_bet),
                getString(R.string.best_bet_definition)
            ),
            Pair(
                getString(R.string.angles_hot_jockey),
                getString(R.string.hot_jockey_definition)
            ),
            Pair(
                getString(R.string.angles_hot_trainer),
                getString(R.string.hot_trainer_definition)
            ),
            Pair(
                getString(R.string.angles_clocker_special),
                getString(R.string.clocker_special_definition)
            ),
            Pair(
                getString(R.string.angles_trainer_angle),
                getString(R.string.trainer_angle_definition)
            ),
            Pair(
                getString(R.string.angles_distance_specialist),
                getString(R.string.distance_specialist_definition)
            ),
            Pair(
                getString(R.string.angles_combo),
                getString(R.string.combo_definition)
            ),
            Pair(
                getString(R.string.angles_horse_for_course),
                getString(R.string.horse_for_course_definition)
            ),
            Pair(
                getString(R.string.exiting_a_key_race),
                getString(R.string.exiting_a_key_race_definition)
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = getString(R.string.race_view_tab_angles)
        setToolbarTitle(title)

        // A new adapter is built on every view creation, so the strings are read again each time
        // the view is recreated.
        views.contentRecyclerView.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = AboutAnglesRecyclerViewAdapter(getListItems())
        }
    }

    /**
     * Returns the binding for the inflated layout; onViewCreated reaches the recycler view through
     * it as views.
     */
    override fun bindContentView(view: View) = ContentRecyclerBinding.bind(view)

}
