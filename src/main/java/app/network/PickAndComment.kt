/*
 * Serializable entry pairing a pick's order and number with its comment.
 */
package app.network

import kotlinx.serialization.Serializable

@Serializable
data class PickAndComment(val pickOrder: Int, val pickNumber: String, val pickComment: String)
{
    companion object {}
}
