package com.zalrolin.android.features.races.program.race.state

/**
 * An error of the runners list; RunnersListState holds none until one is set.
 */
class RaceError
