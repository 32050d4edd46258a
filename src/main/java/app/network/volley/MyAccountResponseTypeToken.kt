package app.network.volley

import app.network.parsing.ResponseParser
import com.zalrolin.android.data.network.models.MyAccountResponse

// Keeps the generic response type available at runtime
class MyAccountResponseTypeToken internal constructor() : ResponseParser<MyAccountResponse>()
