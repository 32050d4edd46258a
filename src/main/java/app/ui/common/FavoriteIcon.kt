/*
 * Chooses between a filled and an outline favorite icon from one boolean, passing the caller's
 * modifier and tint straight through. By default both variants are tinted with the ambient content
 * colour, so they match the surrounding text unless a colour is given.
 */
package app.ui.common

import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.zalrolin.android.R

@Composable
fun FavoriteIcon(modifier: Modifier = Modifier, isFavorite: Boolean, color: Color = LocalContentColor.current) {
    if (isFavorite) {
        FavoriteIconActive(modifier, color)
    } else {
        FavoriteIconInactive(modifier, color)
    }
}

@Composable
fun FavoriteIconActive(modifier: Modifier = Modifier, color: Color = LocalContentColor.current) {
    // The active icon reads its content description from its own string resource, separate from
    // the one used by the inactive icon.
    Icon(
        contentDescription = stringResource(R.string.favorites_icon),
        painter = painterResource(id = R.drawable.ic_favorite_active),
        modifier = modifier,
        tint = color
    )
}

@Composable
fun FavoriteIconInactive(modifier: Modifier = Modifier, color: Color = LocalContentColor.current) {
    Icon(
        contentDescription = stringResource(R.string.favorites),
        painter = painterResource(id = R.drawable.ic_favorite_inactive),
        modifier = modifier,
        tint = color
    )
}
