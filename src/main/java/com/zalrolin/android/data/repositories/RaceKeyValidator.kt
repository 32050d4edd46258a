/*
 * Accepts a split race key only if it has exactly two parts and neither part is blank after
 * trimming.
 */
package com.zalrolin.android.data.repositories

internal object RaceKeyValidator : (List<String>) -> Boolean {
    override fun invoke(split: List<String>): Boolean {
        if (split.size != 2) return false
        if (split[0].trim().isBlank()) return false
        if (split[1].trim().isBlank()) return false
        return true
    }
}
