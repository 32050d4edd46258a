package app.network.volley

import app.network.parsing.ResponseParser
import com.zalrolin.android.data.network.models.RaceStatusResponse

// Keeps the generic response type available at runtime
class RaceStatusListTypeToken internal constructor() : ResponseParser<List<RaceStatusResponse>>()
