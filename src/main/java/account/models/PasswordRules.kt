/*
 * Carries the password regex, the rules text and header, and a list of (pattern, label) rule
 * pairs. It checks a password against each rule. The rules are built from two responses, and the
 * result falls back to an all-empty instance when the first response is incomplete.
 */
package account.models

import app.util.empty
import com.zalrolin.android.data.network.models.PasswordRuleResponse
import com.zalrolin.android.data.network.models.PasswordRulesListResponse
import com.zalrolin.android.data.network.models.asPair

data class PasswordRules(
    val regex: String = String.empty(),
    val rulesText: String = String.empty(),
    val rulesHeader: String = String.empty(),
    val rulesList: List<Pair<Regex, String>> = emptyList()
) {
    /**
     * Keys are rule labels, so two rules with the same label keep only the later result; matches
     * needs the whole password to fit the pattern.
     */
    fun checkPassword(password: String): Map<String, Boolean> {
        return rulesList.associate {
            it.second to it.first.matches(password)
        }
    }
    companion object {
        fun fromResponses(response: PasswordRuleResponse, ruleResponse: PasswordRulesListResponse) : PasswordRules {
            val regex = response.user_pw_regex
            val rules = response.user_pw_rules_text
            val ruleList = response.user_pw_rules_list
            // If any of the three values is null, ruleResponse is ignored and checkPassword then
            // returns an empty map. The list's contents are never read here.
            return if (regex != null && rules != null && ruleList != null) {
                val header = ruleResponse.listHeader ?: String.empty()
                val ruleItems = ruleResponse.listItems.map { it.asPair() }
                PasswordRules(
                    regex = regex,
                    rulesText = rules,
                    rulesHeader = header,
                    rulesList = ruleItems
                )
            } else {
                PasswordRules()
            }
        }
    }
}
