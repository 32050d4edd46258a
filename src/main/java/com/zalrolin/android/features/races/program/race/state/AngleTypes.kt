/*
 * Angle categories, each tied to a string resource for its label.
 */
package com.zalrolin.android.features.races.program.race.state

import com.zalrolin.android.R

enum class AngleTypes(val description: Int){
    TopPicks(R.string.angles_top_label),
    TopClass(R.string.angles_class_label),
    TopPace(R.string.angles_pace_label),
    TopSpeed(R.string.angles_speed_label),
    /**
     * The default type of AngleItem, which setSelection rejects.
     */
    Unknown(R.string.unknown)
}
