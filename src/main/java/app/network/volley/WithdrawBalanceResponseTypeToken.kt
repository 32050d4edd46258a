package app.network.volley

import app.network.parsing.ResponseParser
import com.zalrolin.android.data.network.models.funding.WithdrawBalanceResponse

// Keeps the generic response type available at runtime
class WithdrawBalanceResponseTypeToken internal constructor() : ResponseParser<WithdrawBalanceResponse>()
