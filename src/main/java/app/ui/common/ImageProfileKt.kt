/*
 * Draws circular profile avatars, one from a drawable resource and one loaded from a URL with
 * Coil. Each wraps its image in a fixed-size Box whose click handler is enabled only when
 * showPicksInfo is true. In that case the Box also overlays a small centered info icon tinted with
 * the surface accent colour. The URL variant sends a user-agent header taken from VolleyApi and
 * shows a default account drawable in place of the remote image until it loads.
 */
package app.ui.common

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.zalrolin.android.R
import app.network.volley.VolleyApi
import okhttp3.Headers.Companion.headersOf
import affiliate.theme.getSurfaceAccent

/**
 * Stacks a resource image and an optional info icon in a 45dp box; when showPicksInfo is false,
 * taps are ignored and onImageClickAction is never called.
 */
@Composable
fun ImageProfileWithAdd(
    modifier: Modifier = Modifier,
    @DrawableRes imageRes: Int,
    showPicksInfo: Boolean = false,
    onImageClickAction: () -> Unit = {}
) {
    Box(
        modifier = modifier
            .size(45.dp)
            .clickable(enabled = showPicksInfo, onClick = { onImageClickAction() })
    ) {
        // Clipped to a circle and given a 1dp onSurface border on the same circle, so the outline
        // follows the clipped edge.
        Image(
            painter = painterResource(imageRes),
            contentDescription = stringResource(R.string.add),
            modifier = modifier
                .clip(CircleShape)
                .border(
                    width = 1.dp, color = MaterialTheme.colors
                        .onSurface, shape = CircleShape
                ),
            alignment = Alignment.Center,
        )

        // Drawn after the image, so the 16dp icon sits on top of its centre.
        if (showPicksInfo) {
            Icon(
                imageVector = Icons.Filled.Info,
                contentDescription = stringResource(R.string.picks_info_icon),
                modifier = Modifier
                    .size(16.dp)
                    .align(Alignment.Center),
                tint = MaterialTheme.colors
                    .getSurfaceAccent()
            )
        }
    }
}

/**
 * Same layout as ImageProfileWithAdd but 40dp; the outer box always starts from a fresh Modifier,
 * and the caller's modifier is applied to the image instead.
 */
@Composable
fun ImageProfileFromUrl(
    modifier: Modifier,
    imageUrl: String,
    showPicksInfo: Boolean = false,
    onImageClickAction: () -> Unit = {}
) {
    Box(
        modifier = Modifier
            .size(40.dp)
            .clickable(enabled = showPicksInfo, onClick = { onImageClickAction() })
    ) {

        // Coil fetches imageUrl with the VolleyApi user agent and crossfades it in; the
        // account_circle drawable shows while loading and if the load fails. Crop fills the circle
        // and cuts off any overflow instead of leaving empty bands.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .headers(
                    headersOf("user-agent", VolleyApi.userAgent)
                )
                .data(imageUrl)
                .crossfade(true)
                .build(),
            contentDescription = stringResource(id = R.string.account_circle_icon_description),
            modifier = modifier
                .clip(CircleShape)
                .align(Alignment.CenterStart),
            placeholder = painterResource(R.drawable.account_circle),
            error = painterResource(R.drawable.account_circle),
            fallback = painterResource(R.drawable.account_circle),
            contentScale = ContentScale.Crop
        )

        // Shown only in the same case that enables the click.
        if (showPicksInfo) {
            Icon(
                imageVector = Icons.Filled.Info,
                contentDescription = stringResource(R.string.picks_info_icon),
                modifier = Modifier
                    .size(16.dp)
                    .align(Alignment.Center),
                tint = MaterialTheme.colors
                    .getSurfaceAccent()
            )
        }
    }
}
