/*
 * Describes program changes, with untyped race changes and typed runner entry changes. Conditions
 * is the only mutable field, and DisplayName is the only other nullable one.
 */
package com.zalrolin.android.data.network.models

data class ProgramChanges(
    val BrisCode: String,
    val Type: String,
    val Race: String,
    val DisplayName: String?,
    var Conditions: String?,
    val LastUpdate: String,
    val RaceChanges: List<*>,
    val EntryChanges: List<RunnerChangesApiModel>
)
