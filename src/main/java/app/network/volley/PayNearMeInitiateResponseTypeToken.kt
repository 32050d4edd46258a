package app.network.volley

import app.network.parsing.ResponseParser
import com.zalrolin.android.data.network.models.funding.PayNearMeInitiateResponse

// Keeps the generic response type available at runtime
class PayNearMeInitiateResponseTypeToken internal constructor() : ResponseParser<PayNearMeInitiateResponse>()
