package app.network.volley

import app.network.parsing.ResponseParser
import com.zalrolin.android.data.network.models.ResetPasswordResponse

// Keeps the generic response type available at runtime
class ResetPasswordResponseTypeToken internal constructor() : ResponseParser<ResetPasswordResponse>()
