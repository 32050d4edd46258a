/*
 * Shows either an open or a closed padlock from the isOpen flag, which callers must always pass
 * because it has no default. Both variants share the onSurface tint and differ only in the
 * drawable and the description.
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
fun LockIcon(isOpen: Boolean) {
    // When called through LockIcon, neither variant gets a modifier, so both use their default
    // Modifier.
    if(isOpen){
        OpenLockIcon()
    }else{
        ClosedLockIcon()
    }
}

/**
 * Drawn when isOpen is false; call it directly to pass a modifier.
 */
@Composable
fun ClosedLockIcon(modifier: Modifier = Modifier){
    Icon(
        painter = painterResource(R.drawable.ic_baseline_lock_closed_24),
        contentDescription = stringResource(R.string.closed_lock_icon_description),
        modifier = modifier,
        tint = MaterialTheme.colors.onSurface
    )
}

@Composable
fun OpenLockIcon(modifier: Modifier = Modifier){
    Icon(
        painter = painterResource(R.drawable.ic_baseline_lock_open_24),
        contentDescription = stringResource(R.string.open_lock_icon_description),
        modifier = modifier,
        tint = MaterialTheme.colors.onSurface
    )
}
