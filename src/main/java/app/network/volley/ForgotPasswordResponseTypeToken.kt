package app.network.volley

import app.network.parsing.ResponseParser
import com.zalrolin.android.data.network.models.ForgotPasswordResponse

// Keeps the generic response type available at runtime
class ForgotPasswordResponseTypeToken internal constructor() : ResponseParser<ForgotPasswordResponse>()
