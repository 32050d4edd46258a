package com.zalrolin.android.data.network.models

/**
 * IntegratedScratches is declared non-null, so callers can iterate it without a null check.
 */
data class ScratchesChangesResponse(val IntegratedScratches: List<ProgramChanges>): LegacyApiResponseWrapper()
