/*
 * Builds the full toggle list by adding a built-in default from the FeatureToggles enum for every
 * toggle the server left out.
 */
package account.models

import com.zalrolin.android.data.enums.FeatureToggles
import com.zalrolin.android.data.network.models.FeatureTogglesResponse

/**
 * The JvmName makes the getter appear to Java callers as isEnabled().
 */
class FeatureToggle(
    val name: String,
    @get:JvmName("isEnabled") val enabled: Boolean,
) {
    companion object {
        fun fromResponse(networkModel: FeatureTogglesResponse): List<FeatureToggle> {
            // Copied into a new mutable map so defaults can be added without touching the
            // response's map.
            val featureToggles = networkModel.featureToggles.toMutableMap()
            // Toggles missing from the response fall back to their built-in defaults
            FeatureToggles.values().forEach { toggle ->
                if (featureToggles[toggle.value] == null) {
                    // A key present with a null value is also replaced, so every enum toggle is
                    // non-null afterwards; the !! below relies on this.
                    featureToggles[toggle.value] = toggle.enabled
                }
            }
            // Server keys unknown to the enum are kept. Response entries come first, followed by
            // any added defaults.
            return featureToggles.map { entry ->
                FeatureToggle(
                    name = entry.key,
                    enabled = entry.value!!
                )
            }
        }
    }
}
