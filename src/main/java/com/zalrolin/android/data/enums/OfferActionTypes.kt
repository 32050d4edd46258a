/*
 * Actions an offer can show, each tied to the string resource for its label or state.
 */
package com.zalrolin.android.data.enums

import androidx.annotation.StringRes
import com.zalrolin.android.R

enum class OfferActionTypes(@StringRes val description: Int) {
    CLAIM_NOW(R.string.claim_now_action),
    BET_NOW(R.string.action_bet_now),
    DEPOSIT_NOW(R.string.deposit_now_action),
    EXPIRED(R.string.offer_action_expired),
    CLAIMED(R.string.offer_action_claimed),
}
