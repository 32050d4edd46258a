/*
 * Maps registration failure strings to enum constants, falling back to UNKNOWN for null or
 * unrecognised text.
 */
package com.zalrolin.android.data.network.models

enum class RegistrationFailTypes(val value: String) {
    SOFT("registration-fail-soft"),
    HARD("registration-fail-hard"),
    ACCOUNT("registration-account-exists"),
    TECHNICAL("registration-fail-technical"),
    UNKNOWN("unknown");


    companion object {
        /**
         * Built once from each constant's value; lookup is exact and case-sensitive.
         */
        private val valueMap: Map<String, RegistrationFailTypes> = RegistrationFailTypes.values().associateBy { it.value }
        public fun fromString(value: String?): RegistrationFailTypes {
            return valueMap[value] ?: UNKNOWN
        }
    }
}
