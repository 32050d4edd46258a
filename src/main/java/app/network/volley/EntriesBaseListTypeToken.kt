package app.network.volley

import app.network.parsing.ResponseParser
import com.zalrolin.android.data.network.models.races.EntriesBaseResponse

// Keeps the generic response type available at runtime
class EntriesBaseListTypeToken internal constructor() : ResponseParser<List<EntriesBaseResponse>>()
