/*
 * Holds one password regex as text and the rule text describing it, both nullable.
 */
package com.zalrolin.android.data.network.models

data class PasswordMatchGroup (val regex: String?, val ruleText: String?)
