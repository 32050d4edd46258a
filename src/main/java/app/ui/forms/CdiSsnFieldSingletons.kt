/*
 * Holds composable lambdas in one object: lambda6 shows cdiSsnField with a sample value, and
 * lambda1 to lambda5 render nothing.
 */
package app.ui.forms

import androidx.compose.runtime.Composable
import forms.rememberInputState

// ⚡ SINGLETON: Lambda objects para evitar recreación
internal object CdiSsnFieldSingletons {
    private val previewLambda = @Composable {
        cdiSsnField(
            label = "SSN",
            state = rememberInputState("123456789")
        )
    }

    /**
     * The getter hands back the one stored previewLambda on each read.
     */
    val lambda6: @Composable () -> Unit get() = previewLambda
    val lambda5: @Composable () -> Unit = {}
    val lambda4: @Composable () -> Unit = {}
    val lambda3: @Composable () -> Unit = {}
    val lambda2: @Composable () -> Unit = {}
    val lambda1: @Composable () -> Unit = {}
}
