/*
 * Holds six shared composable lambdas in an object so each one is created once and the same
 * instance is reused by callers. All six bodies are empty, so invoking any of them emits no UI.
 * They differ only in the integer each passes to composableLambdaInstance, and every one passes
 * false as the second argument.
 */
package brinolix

import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

@OptIn(ComposeCompilerApi::class)
internal object SydaLixTableComposables {
    @Suppress("ObjectPropertyNaming")
    val lambda1 = composableLambdaInstance(-846156254, false) @Composable {

    } as @Composable () -> Unit

    @Suppress("ObjectPropertyNaming")
    val lambda2 = composableLambdaInstance(-447630941, false) @Composable {

    } as @Composable () -> Unit

    @Suppress("ObjectPropertyNaming")
    val lambda3 = composableLambdaInstance(-1163506260, false) @Composable {

    } as @Composable () -> Unit

    @Suppress("ObjectPropertyNaming")
    val lambda4 = composableLambdaInstance(14487179, false) @Composable {

    } as @Composable () -> Unit

    @Suppress("ObjectPropertyNaming")
    val lambda5 = composableLambdaInstance(1869922043, false) @Composable {

    } as @Composable () -> Unit

    @Suppress("ObjectPropertyNaming")
    val lambda6 = composableLambdaInstance(-1355478603, false) @Composable {

    } as @Composable () -> Unit
}
