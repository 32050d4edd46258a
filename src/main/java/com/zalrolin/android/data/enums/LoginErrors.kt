package com.zalrolin.android.data.enums

/**
 * Epoch-millisecond timestamps, kept as strings.
 */
private const val BOTMAN_FAILURE_TIMESTAMP = "1602795980100" // 10/15/2020
private const val USER_AGENT_FAILURE_TIMESTAMP = "1601494840857" // 9/30/2020
