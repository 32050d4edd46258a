/*
 * Draws an account summary card: one full-width row with the user's name and account number
 * stacked on the left, and the balance with an add-funds icon on the right. All values come from
 * MyAccountUIState as ready-made strings, so nothing is formatted or parsed here. The caller's
 * onClick runs only when the balance column is tapped.
 */
package accountprofile

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.account2.MyAccountUIState
import app.ui.buttons.AppSurface as CdiSurface
import com.zalrolin.android.R

/**
 * Holds no state of its own, so it redraws from each new MyAccountUIState; with the default
 * onClick the balance column still reacts to taps but does nothing.
 */
@Composable
fun UserAccountInfo(
    myAccountUIState: MyAccountUIState,
    onClick: () -> Unit = {}
) {
    CdiSurface(color = MaterialTheme.colors.surface) {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The label comes from resources and is then upper-cased with Kotlin's
                // locale-invariant rules.
                Text(
                    text = stringResource(id = R.string.username).uppercase(),
                    style = MaterialTheme.typography.caption
                )

                Spacer(modifier = Modifier.height(4.dp))

                Text(
                    text = myAccountUIState.userName,
                    modifier = Modifier.semantics(mergeDescendants = false) {
                        // The value texts carry fixed English descriptions, apart from the
                        // localized labels, so accessibility services get these literal strings.
                        contentDescription = "username"
                    },
                    style = MaterialTheme.typography.body1
                )

                Spacer(modifier = Modifier.height(4.dp))

                Text(
                    text = myAccountUIState.accountNumber,
                    modifier = Modifier.semantics(mergeDescendants = false) {
                        contentDescription = "account number"
                    },
                    style = MaterialTheme.typography.body2
                )

            }

            // Weight works here only because this sits in a Row; the spacer takes the width the
            // left column leaves, pushing the balance and icon to the right edge.
            Spacer(modifier = Modifier.weight(1f))

            // Only this column has the click handler, so taps on the username side or on the icon
            // do not call onClick.
            Column(
                modifier = Modifier.clickable(onClick = onClick),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(id = R.string.account_balance).uppercase(),
                    style = MaterialTheme.typography.caption
                )

                Spacer(modifier = Modifier.height(4.dp))

                Text(
                    text = myAccountUIState.balance,
                    modifier = Modifier.semantics(mergeDescendants = false) {
                        contentDescription = "account balance"
                    },
                    style = MaterialTheme.typography.body1
                )
            }
            Spacer(modifier = Modifier.width(8.dp))
            // Both columns sit at the top, but the icon is centered vertically in the row, and
            // CenterEnd places the drawing inside its 20dp box.
            Image(
                painter = painterResource(id = R.drawable.ic_add_funds_button),
                contentDescription = stringResource(id = R.string.add),
                modifier = Modifier
                    .size(20.dp)
                    .align(Alignment.CenterVertically),
                alignment = Alignment.CenterEnd,
            )
        }
    }
}
