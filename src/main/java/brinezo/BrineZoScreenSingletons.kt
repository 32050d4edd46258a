/*
 * Holds composable lambdas as fields of one object, so each is a single shared instance. They can
 * be handed to lazy lists, empty-state columns and the app bar. Two of them render BrineZo screens
 * from fixed sample data: one passes sample favorites to the screen content, and the other passes
 * a hard-coded info-screen state.
 */
package brinezo

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zalrolin.android.R
import app.favorites.FavoriteSamples.createSampleEntry
import app.favorites.FavoriteSamples.sampleRunner
import app.state2.BrineZoInfoScreenState
import app.state2.BrineZoResultStatus
import app.state2.BrineZoUIState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info

object BrineZoScreenSingletons {

    val spacerLambda: @Composable LazyItemScope.() -> Unit = {
        //spacer between items
        Spacer(Modifier.height(height = 12.dp))
    }

    /**
     * The icon's content description reuses the empty-stable title string, so assistive services
     * read that title for the icon.
     */
    val emptyTitleLambda: @Composable ColumnScope.() -> Unit = {
        Icon(
            imageVector = Icons.Filled.Info,
            contentDescription = stringResource(R.string.stable_alerts_message_title_stable_empty)
        )
    }

    val emptyMessageLambda: @Composable ColumnScope.() -> Unit = {
        Text(text = stringResource(R.string.stable_alerts_message_stable_empty))
    }

    val switchLambda: @Composable () -> Unit = { brineZoAppBar() }

    /**
     * Gives the screen one active entry from createSampleEntry and sampleRunner as its only
     * non-active item.
     */
    val dialogLambda: @Composable () -> Unit = {
        showBrineZoScreenContent(
            BrineZoUIState(
                activeFavoriteItems = listOf(createSampleEntry()),
                nonActiveFavoriteItems = listOf(sampleRunner)
            )
        )
    }

    /**
     * Unlike the other fields this one is internal; it opens the info screen with literal English
     * text and the RemoveAddItemSuccess status.
     */
    internal val infoScreenLambda: @Composable () -> Unit = {
        showInfoScreenContent(
            BrineZoInfoScreenState(
            showInfoScreen = true,
            title = "Bottom Screen",
            subTitle = "Subtitle",
            message = "This is a message to be displayed on the info screen",
            resultStatus = BrineZoResultStatus.RemoveAddItemSuccess
        ))
    }
}
