/*
 * Provides ready-made composable lambdas for the bets error and empty states. Some emit nothing,
 * and one shows the generic error content. One shows a filled alert icon tinted with the theme's
 * error colour, one a two-paragraph unavailable message, and two the no-bets content with active
 * bets shown or hidden. Each lambda is created once when the private object is initialised, and
 * every read returns that same instance.
 */
package ui.evtavio

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.icons.AlertIcon
import com.zalrolin.android.R

private object EvtaVioErrorComposables {
    val errorLambda4: @Composable () -> Unit =
        {}

    val emptyStateLambda: @Composable () -> Unit =
        {}

    val genericErrorLambda: @Composable () -> Unit =
        {
            EvtaVioErrorContent(
                error = EvtaVioError.GENERIC_ERROR,
            )
        }

    val nullScopeLambda: @Composable ColumnScope.() -> Unit =
        {}

    val cdiInfoLambda: @Composable ColumnScope.() -> Unit =
        {
            AlertIcon(
                tint = MaterialTheme.colors.error,
                isFilled = true,
            )
        }

    /**
     * The 16.dp Spacer puts vertical space between the two paragraphs, which the ColumnScope
     * receiver stacks in a column.
     */
    val unavailableDescriptionLambda: @Composable ColumnScope.() -> Unit =
        {
            Text(text = stringResource(id = R.string.my_bets_error_unavailable_description1))
            Spacer(Modifier.height(16.dp))
            Text(text = stringResource(id = R.string.my_bets_error_unavailable_description2))
        }

    val enabledButtonLambda: @Composable () -> Unit = {
        NoBetsContent(
            showActiveBets = true,
            modifier = Modifier,
        )
    }

    /**
     * Differs from enabledButtonLambda only in passing showActiveBets as false.
     */
    val disabledButtonLambda: @Composable () -> Unit = {
        NoBetsContent(
            showActiveBets = false,
            modifier = Modifier,
        )
    }
}
