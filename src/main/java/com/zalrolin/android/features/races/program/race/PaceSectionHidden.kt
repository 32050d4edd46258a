package com.zalrolin.android.features.races.program.race

import com.zalrolin.android.data.enums.FeatureToggles
import com.zalrolin.android.data.enums.ProgramSection

/**
 * Utility object to check whether the Pace section is hidden, by feature toggle.
 */
object PaceSectionHidden : (ProgramSection) -> Boolean {
    /**
     * True only for PACE with its toggle off. The toggle is read on every call.
     */
    override operator fun invoke(section: ProgramSection) =
        section == ProgramSection.PACE && !FeatureToggles.SHOW_PROGRAM_PACE.enabled
}
