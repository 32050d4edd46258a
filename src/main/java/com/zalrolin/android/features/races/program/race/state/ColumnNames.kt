/*
 * Up to four nullable string resource ids used as column headers; only column1Name has no default.
 */
package com.zalrolin.android.features.races.program.race.state

data class ColumnNames(
    val column1Name: Int?,
    val column2Name: Int? = null,
    val column3Name: Int? = null,
    val column4Name: Int? = null
)
