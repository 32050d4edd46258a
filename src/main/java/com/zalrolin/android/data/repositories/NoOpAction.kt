/*
 * Defines a shared lambda that takes no arguments and does nothing.
 */
package com.zalrolin.android.data.repositories

internal val NoOpAction = { }
