/*
 * Carries a password regex, rule text and rules list, each possibly null.
 */
package com.zalrolin.android.data.network.models

data class PasswordRuleResponse(
    val user_pw_regex: String?,
    val user_pw_rules_text: String?,
    val user_pw_rules_list: String?
)
