/*
 * Maps each feature toggle name to its Boolean flag value.
 */
package com.zalrolin.android.data.network.models

data class FeatureTogglesResponse(
    val featureToggles: Map<String, Boolean>
)
