package com.zalrolin.android.features.races.program.race

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BetBuilderBottomSheetCallback(
    private val behavior: BottomSheetBehavior<ConstraintLayout>,
    private val fragment: RaceFragment) : BottomSheetBehavior.BottomSheetCallback() {
    /**
     * Padding changes only when the sheet settles into a state, never per frame while sliding.
     */
    override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
    /**
     * Expanded pads by the full sheet height and collapsed by behavior.peekHeight. Every other state
     * clears the padding to zero.
     */
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // Keeps the race content clear of the bet builder sheet
        val paddingBottom = when (newState) {
            BottomSheetBehavior.STATE_EXPANDED -> bottomSheet.height
            BottomSheetBehavior.STATE_COLLAPSED -> behavior.peekHeight
            else -> 0
        }
        fragment.views.raceMainContent.setPadding(0, 0, 0, paddingBottom)
    }
}
