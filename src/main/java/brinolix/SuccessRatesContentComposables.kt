/*
 * Holds three shared composable lambdas in an object so callers reuse the same instances. One
 * shows the last-three-years string as body1 Text, and two pass a string resource to
 * SydaLixDataHeaderContent as a header in body1 style.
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
internal object SuccessRatesContentComposables {
    @Suppress("ObjectPropertyNaming")
    val lambda1 = composableLambdaInstance(-403435587, false) @Composable {
        Text(
            text = stringResource(id = R.string.race_stats_last_three_years),
            style = MaterialTheme.typography.body1
        )
    } as @Composable () -> Unit

    @Suppress("ObjectPropertyNaming")
    val lambda2 = composableLambdaInstance(-516949108, false) @Composable {
        // The header string is upper-cased with Kotlin's uppercase(), which uses the invariant
        // locale rather than the device locale, before it is handed over.
        SydaLixDataHeaderContent(
            header = stringResource(id = R.string.race_stats_post_time_favorites).uppercase(),
            style = MaterialTheme.typography.body1
        )
    } as @Composable () -> Unit

    @Suppress("ObjectPropertyNaming")
    val lambda3 = composableLambdaInstance(-577558973, false) @Composable {
        SydaLixDataHeaderContent(
            header = stringResource(id = R.string.race_stats_all_winners).uppercase(),
            style = MaterialTheme.typography.body1
        )
    } as @Composable () -> Unit
}
