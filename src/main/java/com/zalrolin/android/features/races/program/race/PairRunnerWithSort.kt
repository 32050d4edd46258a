/*
 * Pairs a race with sort info, and either one may be null.
 */
package com.zalrolin.android.features.races.program.race

import app.race.Race

private fun pairRunnerWithSort(race: Race?, info: SortInfo?) =
Pair(race, info)
