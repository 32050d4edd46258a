package app.network.volley

import app.network.parsing.ResponseParser
import com.zalrolin.android.data.network.models.TrackCode

// Keeps the generic response type available at runtime
class TrackCodeListTypeToken internal constructor() : ResponseParser<List<TrackCode>>()
