/*
 * Stores a map from TrackSurface to String as JSON text, using the default kotlinx Json instance.
 * Decoding throws a serialization exception on text that is not such a map.
 */
package app.database2

import app.network.TrackSurface
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

object WagerTypeMapAdapter : app.cash.sqldelight.ColumnAdapter<Map<TrackSurface, String>, String> {
    override fun decode(databaseValue: String): Map<TrackSurface, String> =
        Json.decodeFromString<Map<TrackSurface, String>>(databaseValue)

    override fun encode(value: Map<TrackSurface, String>): String = Json.encodeToString(value)
}
