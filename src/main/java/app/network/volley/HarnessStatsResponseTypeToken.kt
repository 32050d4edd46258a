package app.network.volley

import app.network.parsing.ResponseParser
import com.zalrolin.android.data.network.models.races.handicapping.HarnessStatsResponse

// Keeps the generic response type available at runtime
class HarnessStatsResponseTypeToken internal constructor() : ResponseParser<HarnessStatsResponse>()
