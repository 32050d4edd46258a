package com.zalrolin.android.data.enums

/**
 * Result of application initialization.
 */
enum class InitResult {
    SUCCESS,
    ERROR,
    LAUNCH_LOGIN
}
