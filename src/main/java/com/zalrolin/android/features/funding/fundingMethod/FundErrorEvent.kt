/*
 * Names seven funding error cases; the enum carries no data or behaviour.
 */
package com.zalrolin.android.features.funding.fundingMethod

enum class FundErrorEvent {
    RECOVERABLE,
    PERMANENT,
    INVALID_ACTION,
    INVALID_METHOD,
    NO_METHOD_AVAILABLE,
    LAST_USED_LOCKED,
    FULL_SCREEN
}
