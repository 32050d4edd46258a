package app.network.volley

import app.network.parsing.ResponseParser
import com.zalrolin.android.data.network.models.races.handicapping.JockeyStatsResponse

// Keeps the generic response type available at runtime
class JockeyStatsResponseTypeToken internal constructor() : ResponseParser<JockeyStatsResponse>()
