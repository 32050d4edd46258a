package com.zalrolin.android.features.races.program.race

import com.zalrolin.android.data.enums.FeatureToggles
import com.zalrolin.android.data.enums.ProgramSection

/**
 * Utility object to check whether the Angles section is hidden, by feature toggle.
 */
object AnglesSectionHidden : (ProgramSection) -> Boolean {
    /**
     * True only for ANGLES with its toggle off. The toggle is read on every call.
     */
    override operator fun invoke(section: ProgramSection) =
        section == ProgramSection.ANGLES && !FeatureToggles.SHOW_PROGRAM_ANGLES.enabled
}
