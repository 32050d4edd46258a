/*
 * Pairs one runner's program number with its list of probable combos; neither field is nullable.
 */
package com.zalrolin.android.data.network.models.races

data class ProbablesRunnerResponse(
    val Combos: List<ProbablesComboResponse>,
    val ProgramNumber: Int
)
