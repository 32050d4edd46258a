package com.zalrolin.android.data.enums

import java.util.Locale

enum class CardTransactionStatus(val status: String) {
    APPROVED("APPROVAL"),
    DECLINED("DECLINED"),
    EXPIRED("EXPIRED CARD");

    companion object {
        private val statusMap = values().associateBy(CardTransactionStatus::status)
        /**
         * Null or unmatched input gives null. Input is uppercased with the root locale, so
         * "approval" maps to APPROVED.
         */
        fun fromStatus(status: String?) = statusMap[status?.uppercase(Locale.ROOT)]
    }
}
