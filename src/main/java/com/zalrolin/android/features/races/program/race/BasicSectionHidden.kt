package com.zalrolin.android.features.races.program.race

import com.zalrolin.android.data.enums.FeatureToggles
import com.zalrolin.android.data.enums.ProgramSection

/**
 * Utility object to check whether the Basic section is hidden, by feature toggle.
 */
object BasicSectionHidden : (ProgramSection) -> Boolean {
    /**
     * True only for BASIC with its toggle off. The toggle is read on every call.
     */
    override operator fun invoke(section: ProgramSection) =
        section == ProgramSection.BASIC && !FeatureToggles.SHOW_PROGRAM_BASIC.enabled
}
