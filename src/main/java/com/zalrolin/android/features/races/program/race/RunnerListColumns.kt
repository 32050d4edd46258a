/*
 * Lists the six runner list columns in ordinal order.
 */
package com.zalrolin.android.features.races.program.race

enum class RunnerListColumns {
    ProgramNumber,
    Odds,
    Col1,
    Col2,
    Col3,
    Col4
}
