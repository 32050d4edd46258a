package app.network.volley

import app.network.parsing.ResponseParser
import com.zalrolin.android.data.network.models.rewards.RewardsResponse

// Keeps the generic response type available at runtime
class RewardsTypeToken internal constructor() : ResponseParser<RewardsResponse>()
