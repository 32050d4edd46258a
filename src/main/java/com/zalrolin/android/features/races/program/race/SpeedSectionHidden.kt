package com.zalrolin.android.features.races.program.race

import com.zalrolin.android.data.enums.FeatureToggles
import com.zalrolin.android.data.enums.ProgramSection

/**
 * Utility object to check whether the Speed section is hidden, by feature toggle.
 */
object SpeedSectionHidden : (ProgramSection) -> Boolean {
    /**
     * True only for SPEED with its toggle off. The toggle is read on every call.
     */
    override operator fun invoke(section: ProgramSection) =
        section == ProgramSection.SPEED && !FeatureToggles.SHOW_PROGRAM_SPEED.enabled
}
