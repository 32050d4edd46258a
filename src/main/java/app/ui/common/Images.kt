/*
 * Composable images drawn from drawable resources, scaled to fit their bounds and described for
 * accessibility by the logo description string.
 */
package app.ui.common

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.zalrolin.android.R

@Composable
fun AffiliatePushNotificationIcon() {
    // The push notification icon reuses the logo description, so a screen reader announces it the
    // same way as the brand logo.
    val iconDescription = stringResource(id = R.string.logo_description)
    Image(
        painter = painterResource(id = R.drawable.ic_push_notification),
        contentDescription = iconDescription,
        contentScale = ContentScale.Fit
    )
}

@Composable
fun BrandLogo(modifier: Modifier = Modifier, colorFilter: ColorFilter? = null) {
    // A null colorFilter draws the logo in its own colours, while a filter lets the caller tint
    // it.
    Image(
        painter = painterResource(id = R.drawable.brand_logo),
        contentDescription = stringResource(id = R.string.logo_description),
        modifier = modifier,
        contentScale = ContentScale.Fit,
        colorFilter = colorFilter
    )
}
