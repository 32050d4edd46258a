/*
 * Immutable helpers that return a copy of AnglesState with the card selections changed.
 */
package com.zalrolin.android.features.races.program.race.state

fun AnglesState.removeSelection(): AnglesState {
    return copy(
        topPicks = topPicks.copy(isSelected = false),
        topSpeed = topSpeed.copy(isSelected = false),
        topClass = topClass.copy(isSelected = false),
        topPace = topPace.copy(isSelected = false)
    )
}

fun AnglesState.setSelection(type: AngleTypes): AnglesState {
    // Passing Unknown throws IllegalArgumentException, because no card matches it.
    require(type != AngleTypes.Unknown)
    // At most one card ends up selected. For example, TopSpeed gives topSpeed=true and the other
    // three false, whatever they were before.
    return copy(
        topPicks = topPicks.copy(isSelected = type == AngleTypes.TopPicks),
        topSpeed = topSpeed.copy(isSelected = type == AngleTypes.TopSpeed),
        topClass = topClass.copy(isSelected = type == AngleTypes.TopClass),
        topPace = topPace.copy(isSelected = type == AngleTypes.TopPace)
    )
}
