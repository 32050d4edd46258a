package app.network.volley

import app.network.parsing.ResponseParser
import com.zalrolin.android.data.network.models.TermsAndConditionsResponse

// Keeps the generic response type available at runtime
class TermsAndConditionsResponseTypeToken internal constructor() : ResponseParser<TermsAndConditionsResponse>()
