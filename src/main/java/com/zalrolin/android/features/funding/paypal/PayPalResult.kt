/*
 * Carries a PayPal flow's outcome: whether it completed, and its token.
 */
package com.zalrolin.android.features.funding.paypal

data class PayPalResult(val complete: Boolean, val token: String)
