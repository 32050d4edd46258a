/*
 * Holds two launch flags and an optional BrinoLix, all defaulting to false or null.
 */
package app.races.details

import com.zalrolin.android.data.models.races.BrinoLix

data class BrinoLixNavState(
    val launchDetails: Boolean = false,
    val brinoLix: BrinoLix? = null,
    val detailsLaunched: Boolean = false
)
