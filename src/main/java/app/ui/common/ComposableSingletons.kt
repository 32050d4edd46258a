package app.ui.common

import androidx.compose.runtime.Composable
import com.zalrolin.android.data.enums.WagerErrors
import app.bravotra.ui.WagerResultErrorContent

/**
 * Holder for composable lambdas that capture no state,
 * created once and reused.
 */
internal object ComposableSingletons {
    val lambda1: @Composable () -> Unit = {}
    val lambda2: @Composable () -> Unit = {}
    /**
     * Only this lambda draws anything. It always shows the location-not-allowed wager error, while
     * lambda1 and lambda2 are empty.
     */
    val lambda3: @Composable () -> Unit = {
        WagerResultErrorContent(
            error = WagerErrors.LOCATION_NOT_ALLOWED
        )
    }
}
