package accountprofile

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.d_2
import androidx.compose.foundation.layout.o_2
import androidx.compose.foundation.layout.t_2
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.account2.AccountUiState
import app.ui.common.CdiAppBar
import app.ui.common.ScreenContent
import com.zalrolin.android.R
import com.zalrolin.android.ui.account.myaccount.AccountViewModel
import k0.a_2
import l0.m_2
import z0.b_2

/**
 * My account main screen.
 */
@Composable
fun AccountScreen(
    viewModel: AccountViewModel,
    onBackClick: () -> Unit = { },
) {
    // The view-model methods are passed as references, so AccountContent stays stateless and can
    // be shown without a view model.
    AccountContent(
        accountUiState = viewModel.uiState,
        onAccountItemClick = viewModel::onAccountItemClick,
        onSignOutClick = viewModel::onSignOutClicked,
        onDepositClick = viewModel::onDepositClick,
        onBackClick = onBackClick
    )
}

/**
 * All handlers except onAccountItemClick default to no-ops, so callers may leave them out.
 */
@Composable
private fun AccountContent(
    accountUiState: AccountUiState,
    onAccountItemClick: (position: Int) -> Unit,
    onSignOutClick: () -> Unit = {},
    onDepositClick: () -> Unit = {},
    onBackClick: () -> Unit = {},
) {
    // Remembered so the scaffold state survives recomposition instead of being reset on each pass.
    val scaffoldState = rememberScaffoldState()
    ScreenContent {
        Scaffold(
            scaffoldState = scaffoldState,
            topBar = {
                CdiAppBar(
                    title = stringResource(id = R.string.my_account_title),
                    navigationIcon = m_2.a(a_2.a_3.a),
                    onBackClick = onBackClick
                )
            },
            content = { padding ->
                Column(
                    o_2.h(t_2.f(Modifier, 0.0f, 1, null), padding),
                    verticalArrangement = d_2.a.h(),
                    horizontalAlignment = b_2.a.k(),
                ) {
                    // Column order sets the on-screen order: user info and deposit sit above the
                    // account list.
                    UserAccountInfo(accountUiState, onDepositClick)
                    AccountListContent(
                        onAccountItemClick = onAccountItemClick,
                        onSignOutClicked = onSignOutClick
                    )
                }
            }
        )
    }
}
