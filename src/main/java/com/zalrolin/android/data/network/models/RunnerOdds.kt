/*
 * Pairs a runner's program number with numeric odds, plus separately set text odds.
 */
package com.zalrolin.android.data.network.models

data class RunnerOdds(
        val ProgramNumber: String,
        val NumOdds: String
) {
    /**
     * Trimmed on both set and get; declared outside the constructor, so equals and copy ignore it.
     */
    var TextOdds: String = ""
        set(value) { field = value.trim() }
        get() = field.trim()
}
