package com.zalrolin.android.features.races.program.race

import com.zalrolin.android.data.enums.FeatureToggles
import com.zalrolin.android.data.enums.ProgramSection

/**
 * Utility object to check whether the Class section is hidden, by feature toggle.
 */
object ClassSectionHidden : (ProgramSection) -> Boolean {
    /**
     * True only for CLASS with its toggle off. The toggle is read on every call.
     */
    override operator fun invoke(section: ProgramSection) =
        section == ProgramSection.CLASS && !FeatureToggles.SHOW_PROGRAM_CLASS.enabled
}
