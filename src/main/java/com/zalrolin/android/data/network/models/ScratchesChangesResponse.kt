/*
 * Gson maps the IntegratedScratches JSON array into program changes inside the legacy response
 * wrapper.
 */
package com.zalrolin.android.data.network.models

import com.google.gson.annotations.SerializedName

data class ScratchesChangesResponse(@SerializedName("IntegratedScratches") val integratedScratches: List<ProgramChanges>): LegacyApiResponseWrapper()
