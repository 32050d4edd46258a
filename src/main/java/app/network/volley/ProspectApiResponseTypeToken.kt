package app.network.volley

import app.network.parsing.ResponseParser
import com.zalrolin.android.data.network.models.ProspectApiResponse

// Keeps the generic response type available at runtime
class ProspectApiResponseTypeToken internal constructor() : ResponseParser<ProspectApiResponse>()
