/*
 * Holds an empty composable and one calling showRuleRow with a fixed label and true.
 */
package app.ui.forms

import androidx.compose.runtime.Composable

internal object CdiPasswordFieldSingletons {
    val `lambda-1`: @Composable () -> Unit = {}

    val `lambda-2`: @Composable () -> Unit = { showRuleRow("matches passing", true) }
}
