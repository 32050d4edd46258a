/*
 * Keeps the prompt's composable slot lambdas as fields of one object, so the notification prompt
 * hands the same lambda instances to CdiInfoView on each composition. headerLambda stacks the
 * tinted brand logo and the notification icon with fixed gaps. messageLambda shows the enable
 * message through DescriptionContent. permissionDialogLambda renders the prompt with hasPermission
 * set to true.
 */
package notificationprompt

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.common.AffiliatePushNotificationIcon
import app.ui.common.BrandLogo
import com.zalrolin.android.R

internal object ComposableSingletons {

    // 1. Header Lambda
    internal val headerLambda: @Composable ColumnScope.() -> Unit = {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The logo is tinted with the theme's onSurface color. width fixes the slot at 200dp,
            // and wrapContentWidth then lets the logo take its own width, centered inside that
            // 200dp.
            BrandLogo(
                modifier = Modifier
                    .width(200.dp)
                    .wrapContentWidth(),
                colorFilter = ColorFilter.tint(MaterialTheme.colors.onSurface)
            )

            Spacer(modifier = Modifier.height(45.dp))

            AffiliatePushNotificationIcon()

            // This trailing gap sits inside the header slot, below the icon.
            Spacer(modifier = Modifier.height(30.dp))
        }
    }

    // 2. Message Lambda
    internal val messageLambda: @Composable ColumnScope.() -> Unit = {
        DescriptionContent(stringResource(R.string.push_notification_enable_message))
    }

    // 3. Permission Dialog
    internal val permissionDialogLambda: @Composable () -> Unit = {
        NotificationPromptScreen(true)
    }

}
