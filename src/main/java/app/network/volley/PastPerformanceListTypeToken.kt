package app.network.volley

import app.network.parsing.ResponseParser
import com.zalrolin.android.data.network.models.PastPerformanceResponse

// Keeps the generic response type available at runtime
class PastPerformanceListTypeToken internal constructor() : ResponseParser<List<PastPerformanceResponse>>()
