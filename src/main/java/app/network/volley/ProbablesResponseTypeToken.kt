package app.network.volley

import app.network.parsing.ResponseParser
import com.zalrolin.android.data.network.models.races.ProbablesResponse

// Keeps the generic response type available at runtime
class ProbablesResponseTypeToken internal constructor() : ResponseParser<ProbablesResponse>()
