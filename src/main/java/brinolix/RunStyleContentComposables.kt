/*
 * Holds one shared composable that shows the percentage-of-races-won string resource as a Text in
 * the theme's body1 style. Keeping it in an object lets callers pass the same lambda instance each
 * time instead of building a new one.
 */
package brinolix

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import com.zalrolin.android.R

@OptIn(ComposeCompilerApi::class)
internal object RunStyleContentComposables {
    @Suppress("ObjectPropertyNaming")
    val lambda1 = composableLambdaInstance(-858986131, false) @Composable {
        Text(
            text = stringResource(id = R.string.race_stats_percentage_of_races_won),
            style = MaterialTheme.typography.body1
        )
    } as @Composable () -> Unit
}
