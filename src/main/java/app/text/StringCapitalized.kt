package app.text

/**
 * The first character in title case, the rest unchanged.
 */
fun String.capitalized(): String = replaceFirstChar { it.titlecase() }
