package app.network.parsing

import com.google.gson.reflect.TypeToken

// The response type a request is parsed into; subclass it as `object : ResponseParser<T>() {}` to keep T at runtime.
typealias ResponseParser<T> = TypeToken<T>
