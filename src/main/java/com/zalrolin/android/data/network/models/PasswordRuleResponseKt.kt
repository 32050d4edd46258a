/*
 * Turns a match group into a compiled Regex and text, substituting String.getEmpty() for null
 * fields.
 */
package com.zalrolin.android.data.network.models

import app.util.getEmpty

fun PasswordMatchGroup.asPair() : kotlin.Pair<Regex, String> =
    Pair(regex?.let { Regex(it) } ?: Regex(String.getEmpty()), ruleText ?: String.getEmpty())
