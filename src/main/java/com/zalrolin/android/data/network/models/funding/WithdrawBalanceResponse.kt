/*
 * Balances for a withdrawal as nullable text amounts, plus a non-null integer error code.
 */
package com.zalrolin.android.data.network.models.funding

import com.zalrolin.android.data.network.models.LegacyApiResponseWrapper

data class WithdrawBalanceResponse(
    val accountBalance: String?,
    val availableBalance: String?,
    val pendingBonus: String?,
    val pendingEzMoney: String?,
    val pendingPayPal: String?,
    val errorCode: Int
) : LegacyApiResponseWrapper()
