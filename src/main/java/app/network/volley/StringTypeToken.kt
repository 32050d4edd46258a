package app.network.volley

import app.network.parsing.ResponseParser

// Keeps the generic response type available at runtime
class StringTypeToken internal constructor() : ResponseParser<String>()
