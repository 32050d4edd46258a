package app.network.volley

import app.network.parsing.ResponseParser
import com.zalrolin.android.data.network.models.rewards.RewardsRedemptionResponse

// Keeps the generic response type available at runtime
class RewardsRedemptionResponseTypeToken internal constructor() : ResponseParser<RewardsRedemptionResponse>()
