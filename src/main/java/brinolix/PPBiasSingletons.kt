/*
 * Holds one composable lambda that shows the average win percentage heading from string resources
 * in the theme's h4 text style.
 */
package brinolix

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zalrolin.android.R

object PPBiasSingletons {
    val ppBiasLambda1 = @Composable {
        Text(text = stringResource(id = R.string.race_stats_average_win_percentage), style = MaterialTheme.typography.h4)
    }
}
