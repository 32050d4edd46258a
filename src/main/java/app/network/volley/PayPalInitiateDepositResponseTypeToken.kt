package app.network.volley

import app.network.parsing.ResponseParser
import com.zalrolin.android.data.network.models.funding.PayPalInitiateDepositResponse

// Keeps the generic response type available at runtime
class PayPalInitiateDepositResponseTypeToken internal constructor() : ResponseParser<PayPalInitiateDepositResponse>()
