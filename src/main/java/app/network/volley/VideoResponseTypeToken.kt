package app.network.volley

import app.network.parsing.ResponseParser
import com.zalrolin.android.data.network.models.races.VideoResponse

// Keeps the generic response type available at runtime
class VideoResponseTypeToken internal constructor() : ResponseParser<VideoResponse>()
