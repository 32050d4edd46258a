package app.network.volley

import app.network.parsing.ResponseParser
import com.zalrolin.android.data.network.models.UpdateSSNResponse

// Keeps the generic response type available at runtime
class UpdateSSNResponseTypeToken internal constructor() : ResponseParser<UpdateSSNResponse>()
