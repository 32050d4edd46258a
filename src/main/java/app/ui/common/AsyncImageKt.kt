/*
 * Shows remote images with Coil. LoadApiImage adds a user-agent header taken from VolleyApi and
 * hands every other argument to LoadImage. LoadImage builds a crossfading ImageRequest, adds any
 * headers, and draws the result with AsyncImage scaled to fit. The error and fallback painters
 * default to the placeholder, so passing only a placeholder also covers failed loads and a null
 * url.
 */
package app.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.network.volley.VolleyApi
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.zalrolin.android.R
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import okhttp3.Headers
import okhttp3.Headers.Companion.headersOf

@Composable
fun LoadApiImage(
    modifier : Modifier,
    url : String?,
    placeholder : Painter? = null,
    error : Painter? = placeholder,
    fallback : Painter? = placeholder
){
    LoadImage(
        modifier = modifier,
        url = url,
        headers = headersOf("user-agent", VolleyApi.userAgent),
        placeholder = placeholder,
        error = error,
        fallback = fallback
    )
}

@Composable
fun LoadImage(
    modifier : Modifier,
    url : String?,
    headers: Headers? = null,
    placeholder : Painter? = null,
    error : Painter? = placeholder,
    fallback : Painter? = placeholder,
){
    val context = LocalContext.current
    // The request is built again on each recomposition from the current context and url.
    val imageRequestBuilder = ImageRequest.Builder(context).data(url).crossfade(
        true
    )
    // With null headers the request goes out with none added.
    headers?.let { imageRequestBuilder.headers(it) }

    AsyncImage(
        model = imageRequestBuilder.build(),
        contentDescription = stringResource(R.string.async_image_composable),
        modifier = modifier,
        placeholder = placeholder,
        error = error,
        fallback = fallback,
        contentScale = ContentScale.Fit
    )
}
