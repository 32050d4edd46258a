/*
 * Serializable race commentary payload carrying an intro comment and its pick entries.
 */
package app.network

import kotlinx.serialization.Serializable

@Serializable
data class BrisPick(
    val raceComment: String,
    val introComment: String,
    val picks: List<PickAndComment>
)
{
    companion object {}
}
