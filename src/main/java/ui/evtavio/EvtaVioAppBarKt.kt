package ui.evtavio

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import com.zalrolin.android.R
import app.ui.common.CdiAppBar
import app.ui.common.CdiTabRow
import app.ui.common.CdiTabRowState
import app.ui.common.CdiOverflowMenu as OverflowMenu
import app.ui.common.TextTab
import app.ui.common.rememberCdiTabRowState
import androidx.compose.material.icons.filled.Menu

@Composable
fun EvtaVioAppBar(
    onMenuClick: () -> Unit = {},
    onAccountClick: () -> Unit = {},
    onOverflowItemClick: (Int) -> Unit = {}
) {
    // Read during composition because the click lambda below isn't composable and can't read a
    // CompositionLocal itself.
    val focusManager = LocalFocusManager.current
    CdiAppBar(
        title = stringResource(R.string.my_bets),
        navigationIcon = Icons.Filled.Menu,
        onNavigationIconClick = {
            // Drop any focused input before handling the menu click
            focusManager.clearFocus(true)
            onMenuClick()
        },
        actions = {
            IconButton(onClick = onAccountClick) {
                Icon(imageVector = Icons.Filled.AccountCircle, contentDescription = null)
            }
            OverflowMenu(
                items = listOf(
                    R.string.my_account_history_title
                ),
                onItemClick = onOverflowItemClick
            )
        }
    )
}

/**
 * The default state shows every EvtaVioTabs value as a tab, in declaration order.
 */
@Composable
fun EvtaVioTabRow(
    state: CdiTabRowState = rememberCdiTabRowState(EvtaVioTabs.values().toList()),
    onTabSelected: (EvtaVioTabs) -> Unit = {}
) {
    // Each item is cast to EvtaVioTabs, so a state passed in must hold only EvtaVioTabs values or
    // the cast throws.
    CdiTabRow(
        state = state,
        tabContent = {
            val tab = it.tab as EvtaVioTabs
            TextTab(
                selected = it.isSelected,
                onClick = {
                    onTabSelected(tab)
                },
                text = stringResource(tab.titleRes).uppercase()
            )
        }
    )
}
