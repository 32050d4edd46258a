package app.network.volley

import app.network.parsing.ResponseParser
import com.zalrolin.android.data.network.models.IDScanApiResponse

// Keeps the generic response type available at runtime
class IDScanApiResponseTypeToken internal constructor() : ResponseParser<IDScanApiResponse>()
