/*
 * Reads the sort info held in a runners list state, unchanged.
 */
package com.zalrolin.android.features.races.program.race

import com.zalrolin.android.features.races.program.race.state.RunnersListState

private fun runnersSortInfo(state: RunnersListState) =
state.sortInfo
