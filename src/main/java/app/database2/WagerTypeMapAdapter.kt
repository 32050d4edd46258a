package app.database2

import app.network.TrackSurface

/**
 * Stores a map keyed by TrackSurface in a single String column of the track entity.
 */
object WagerTypeMapAdapter : app.cash.sqldelight.ColumnAdapter<Map<TrackSurface, String>, String>
