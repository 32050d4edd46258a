package app.network.volley

import app.network.parsing.ResponseParser
import com.zalrolin.android.data.network.models.funding.DepositResponse

// Keeps the generic response type available at runtime
class DepositResponseTypeToken internal constructor() : ResponseParser<DepositResponse>()
