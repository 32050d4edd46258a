package app.network.volley

import app.network.parsing.ResponseParser
import com.zalrolin.android.data.network.models.FinishOrderResponse

// Keeps the generic response type available at runtime
class FinishOrderResponseTypeToken internal constructor() : ResponseParser<FinishOrderResponse>()
