/*
 * Picks one of two eye icons for a field whose content can be hidden. The pick follows the field's
 * hidden state, and isHidden defaults to true. Both icons use the onSurface tint and have a
 * separate content description.
 */
package app.ui.icons

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.R

@Composable
fun HiddenFieldIcon(
    isHidden: Boolean = true
){
    // A hidden field shows the icon built on ic_visibility_off, and a shown field the one built on
    // ic_visibility_on.
    if(isHidden){
        VisibleHiddenFieldIcon()
    }else {
        InvisibleHiddenFieldIcon()
    }
}

/**
 * Uses ic_visibility_on and is drawn when isHidden is false.
 */
@Composable
fun InvisibleHiddenFieldIcon(modifier: Modifier = Modifier){
    Icon(
        painter = painterResource(id = R.drawable.ic_visibility_on),
        contentDescription = stringResource(R.string.password_field_invisible_icon_description),
        modifier = modifier,
        tint = MaterialTheme.colors.onSurface
    )
}

/**
 * Uses ic_visibility_off and is drawn when isHidden is true.
 */
@Composable
fun VisibleHiddenFieldIcon(modifier: Modifier = Modifier){
    Icon(
        painter = painterResource(id = R.drawable.ic_visibility_off),
        contentDescription = stringResource(R.string.password_field_visible_icon_description),
        modifier = modifier,
        tint = MaterialTheme.colors.onSurface
    )
}
