/*
 * Builds the account menu as a full-screen lazy list in which tapping a row passes a destination
 * id to onNavigate, while the final row calls onSignOut instead. Profile, history and rewards rows
 * are emitted only while their feature toggles are enabled. Funds, preferences and sign-out always
 * appear. Every row except sign-out carries a full-width divider inside its own item.
 */
package accountprofile

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.common.CdiMenuListItem
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.FeatureToggles
import androidx.compose.foundation.layout.fillMaxWidth

@Composable
fun AccountListContent(
    onNavigate: (id: Int) -> Unit = IgnoreIndexCallback,
    onSignOut: () -> Unit = IgnoreClickCallback
) {
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        // Toggles are read during composition, and a disabled toggle emits no item at all; with
        // all three off, the list holds just funds, preferences and sign-out.
        if (FeatureToggles.SHOW_ACCOUNT_PROFILE.enabled) {
            item {
                CdiMenuListItem(
                    stringResource(R.string.my_account_profile_heading),
                    stringResource(R.string.my_account_profile_subheading),
                    onClick = {
                        onNavigate(R.id.accountProfileFragment)
                    }
                )
                // The divider sits in the same item as its row, so hiding the row also drops its
                // separator.
                Divider(modifier = Modifier.fillMaxWidth())
            }
        }
        if (FeatureToggles.ACCOUNT_HISTORY.enabled) {
            item {
                CdiMenuListItem(
                    stringResource(R.string.my_account_account_history_heading),
                    stringResource(R.string.my_account_account_history_subheading),
                    onClick = {
                        onNavigate(R.id.accountHistoryFragment)
                    }
                )
                Divider(modifier = Modifier.fillMaxWidth())
            }
        }
        item {
            CdiMenuListItem(
                stringResource(R.string.my_account_my_funds_heading),
                stringResource(R.string.my_account_my_funds_subheading),
                onClick = {
                    onNavigate(R.id.myFundsFragment)
                }
            )
            Divider(modifier = Modifier.fillMaxWidth())
        }

        if (FeatureToggles.REWARDS.enabled) {
            item {
                CdiMenuListItem(
                    stringResource(R.string.my_account_rewards_heading),
                    stringResource(R.string.my_account_rewards_subheading),
                    onClick = {
                        onNavigate(R.id.myRewardsFragment)
                    }
                )

                Divider(modifier = Modifier.fillMaxWidth())
            }
        }

        item {
            CdiMenuListItem(
                stringResource(R.string.my_account_preferences_header),
                stringResource(R.string.my_account_preferences_subheading),
                onClick = {
                    onNavigate(R.id.preferencesFragment)
                }
            )

            Divider(modifier = Modifier.fillMaxWidth())
        }

        // This last row has no subtitle and no divider below it, and it hands the click straight
        // to onSignOut rather than routing through onNavigate.
        item {
            CdiMenuListItem(
                title = stringResource(R.string.my_account_sign_out_heading),
                onClick = onSignOut
            )
        }
    }
}
