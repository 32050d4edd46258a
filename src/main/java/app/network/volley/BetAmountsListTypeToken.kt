package app.network.volley

import app.network.parsing.ResponseParser
import com.zalrolin.android.data.network.models.BetAmountsResponse

// Keeps the generic response type available at runtime
class BetAmountsListTypeToken internal constructor() : ResponseParser<List<BetAmountsResponse>>()
