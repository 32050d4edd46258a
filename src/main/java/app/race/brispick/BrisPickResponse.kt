/*
 * Carries race commentary, three ranked picks with comments, and a picks string, all nullable.
 */
package app.race.brispick

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The fixed serial name keeps the serialized type name stable if this class moves or is renamed.
 */
@Serializable
@SerialName("com.zalrolin.adw.internal.network.api.races.models.BrisPickResponse")
data class BrisPickResponse(
    val raceComment: String?,
    val introComment: String?,
    val topPick: String?,
    val topPickComment: String?,
    val secondPick: String?,
    val secondPickComment: String?,
    val thirdPick: String?,
    val thirdPickComment: String?,
    val picks: String?
) {
    companion object
}
