package app.network.volley

import app.network.parsing.ResponseParser
import com.zalrolin.android.data.network.models.ProspectApiResponse

// Keeps the generic response type available at runtime
class ProspectTypeToken internal constructor() : ResponseParser<ProspectApiResponse>()
