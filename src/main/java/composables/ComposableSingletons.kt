/*
 * Keeps composable lambdas as fields of one object, so every call site reuses the same lambda
 * instances. Two are column slots that show an alert icon or a no-details message, and one renders
 * JockeyTrainerStatsScreen with fixed sample state.
 */
package composables

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zalrolin.android.R
import app.ui.icons.AlertIcon
import rk.JockeyTrainerStatsScreenState
import androidx.compose.foundation.layout.ColumnScope

internal object ComposableSingletons {
    /**
     * Shows the alert icon filled and tinted with the theme's secondary colour.
     */
    val headerLambda: @Composable (ColumnScope) -> Unit = { scope ->
        AlertIcon(
            tint = MaterialTheme.colors.secondary,
            isFilled = true,
        )
    }

    /**
     * Centres the text and pads it by 30dp on each side, so long localized messages wrap inside a
     * narrower column.
     */
    val noDetailsLambda: @Composable (ColumnScope) -> Unit = { scope ->
        Text(
            text = stringResource(R.string.no_details_available),
            modifier = Modifier.padding(horizontal = 30.dp),
            textAlign = TextAlign.Center,
        )
    }

    /**
     * Sets only the display name and year of the state.
     */
    val statsPreviewLambda: @Composable () -> Unit = {
        JockeyTrainerStatsScreen(
            state = JockeyTrainerStatsScreenState(
                personDisplayName = "Brad H Cox",
                statsYear = "2023",
            ),
        )
    }
}
