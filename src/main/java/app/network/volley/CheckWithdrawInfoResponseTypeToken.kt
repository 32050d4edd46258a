package app.network.volley

import app.network.parsing.ResponseParser
import com.zalrolin.android.data.network.models.funding.CheckWithdrawInfoResponse

// Keeps the generic response type available at runtime
class CheckWithdrawInfoResponseTypeToken internal constructor() : ResponseParser<CheckWithdrawInfoResponse>()
