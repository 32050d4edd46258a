/*
 * Defines three race-data tabs, each with a pager position and label; lookup by position or
 * case-insensitive enum name falls back to POOLS on any miss.
 */
package com.zalrolin.android.features.races.raceData

import java.util.Locale

enum class PPWTabs(val position: Int, val displayName: String) {
    POOLS(0, "Pools"),
    PROBABLES(1, "Probables"),
    WILL_PAYS(2, "Will Pays");

    /**
     * Gives the enum name in lower case with hyphens, e.g. WILL_PAYS becomes "will-pays".
     */
    fun getDeepLinkName(): String {
        return this.name.lowercase(Locale.ROOT).replace("_", "-")
    }
    companion object {
        private val IntMap = values().associateBy(PPWTabs::position)
        private val NameMap = values().associateBy(PPWTabs::name)

        fun fromOrder(i: Int) = IntMap[i] ?: POOLS

        fun fromString(name: String) = NameMap[name.uppercase(Locale.ROOT)] ?: POOLS
    }

}
