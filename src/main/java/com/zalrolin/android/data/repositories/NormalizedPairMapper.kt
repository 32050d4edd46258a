package com.zalrolin.android.data.repositories

// Trims both parts and upper-cases them (Locale.ROOT)
internal val NormalizedPairMapper = { parts: List<String> ->
    parts[0].trim().uppercase() to parts[1].trim().uppercase()
}
