/*
 * Shows the account screen. AccountScreen takes the UI state and action handlers from a view model
 * and hands them to AccountContent. AccountContent lays out an app bar above a column that holds
 * the account summary and the account list.
 */
package accountprofile

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.account2.MyAccountUIState
import app.ui.common.CdiAppBar
import app.ui.common.ScreenContent
import com.zalrolin.android.R
import com.zalrolin.android.ui.account.myaccount.AccountViewModel
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.ui.Alignment

/**
 * My account main screen.
 */
@Composable
fun AccountScreen(
    viewModel: AccountViewModel,
    onBackClick: () -> Unit = { },
) {
    // Reads the state through getUiState() each time this body runs and binds view model methods
    // as callbacks, so AccountContent sees only plain values and lambdas.
    AccountContent(
        accountUiState = viewModel.getUiState(),
        onAccountItemClick = viewModel::navigateTo,
        onSignOutClick = viewModel::onSignOutClicked,
        onDepositClick = viewModel::navigateToFundingGraph,
        onBackClick = onBackClick
    )
}

/**
 * Every action leaves through a callback parameter, and all but onAccountItemClick default to
 * doing nothing, so this layout can be shown without a view model.
 */
@Composable
private fun AccountContent(
    accountUiState: MyAccountUIState,
    onAccountItemClick: (position: Int) -> Unit,
    onSignOutClick: () -> Unit = {},
    onDepositClick: () -> Unit = {},
    onBackClick: () -> Unit = {},
) {
    // rememberScaffoldState keeps one scaffold state across recompositions instead of creating a
    // new one each time.
    val scaffoldState = rememberScaffoldState()
    ScreenContent {
        Scaffold(
            scaffoldState = scaffoldState,
            topBar = {
                CdiAppBar(
                    title = stringResource(id = R.string.my_account_title),
                    navigationIcon = Icons.Filled.Menu,
                    onNavigationIconClick = onBackClick
                )
            },
            content = { padding ->
                Column(
                    Modifier.fillMaxSize().padding(padding),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The summary sits above the list and alone gets the deposit callback, while
                    // item clicks by position and sign-out go to the list.
                    UserAccountInfo(accountUiState, onDepositClick)
                    AccountListContent(
                        onNavigate = onAccountItemClick,
                        onSignOut = onSignOutClick
                    )
                }
            }
        )
    }
}
