/*
 * Maps change type names sent by a server to their display labels.
 */
package com.zalrolin.android.data.enums

enum class ChangeTypes(val serverName: String, val displayName: String) {
    CHANGE_TYPE_SCRATCH("Scratch", "Scratched"),
    CHANGE_TYPE_JOCKEY("Jockey Change", "Jockey Change"),
    CHANGE_TYPE_WEIGHT_CHANGE(
        "Weight Change",
        "Weight Change"
    ),
    CHANGE_TYPE_WEIGHT_CORRECTION(
        "Weight Correction",
        "Weight Corrected"
    ),
    CHANGE_TYPE_NEW_ENTRY(
        "New Entry",
        "New Entry"
    ),
    CHANGE_TYPE_OTHER("Other", "Other"),
    CHANGE_TYPE_NO_CHANGES(
        "No Changes",
        "No Changes"
    );

    companion object {
        private val serveNameMap = ChangeTypes.values().associateBy(ChangeTypes::serverName)

        /**
         * Matches serverName exactly and case-sensitively. Unknown text such as "scratch" falls
         * back to CHANGE_TYPE_OTHER, so the result is never null.
         */
        fun fromServerName(name: String): ChangeTypes = serveNameMap[name] ?: CHANGE_TYPE_OTHER
    }
}
