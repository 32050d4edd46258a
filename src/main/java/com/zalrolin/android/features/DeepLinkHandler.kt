package com.zalrolin.android.features

/**
 * A host that can tell whether the deep link it was opened with ends in the given path segment.
 */
interface DeepLinkHandler {
    fun isLastDeepLinkSegment(segment: String): Boolean
}
