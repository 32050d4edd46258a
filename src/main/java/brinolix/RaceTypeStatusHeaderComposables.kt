/*
 * Holds one shared composable lambda in an object so callers reuse a single instance; its body is
 * empty, so invoking it emits nothing.
 */
package brinolix

import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

@OptIn(ComposeCompilerApi::class)
internal object RaceTypeStatusHeaderComposables {
    @Suppress("ObjectPropertyNaming")
    val lambda1 = composableLambdaInstance(-1418552636, false) @Composable {

    } as @Composable () -> Unit
}
