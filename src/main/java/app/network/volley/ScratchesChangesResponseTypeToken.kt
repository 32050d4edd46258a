package app.network.volley

import app.network.parsing.ResponseParser
import com.zalrolin.android.data.network.models.ScratchesChangesResponse

// Keeps the generic response type available at runtime
class ScratchesChangesResponseTypeToken internal constructor() : ResponseParser<ScratchesChangesResponse>()
