/*
 * Builds the contact and support screen in Jetpack Compose. ContactScreen wraps everything in the
 * app theme and a scaffold with a back-arrow app bar. It then stacks SupportContacts and
 * SupportInformation in one vertically scrolling column, and SupportInformation ends with
 * SupportSocials. Apart from the remembered scaffold and scroll state, the screen holds no state
 * of its own: every tap is passed up through a callback, and the delete-account option is shown or
 * hidden only from the state passed in. Every parameter has a default, so each composable can be
 * called with no arguments, and every tap then does nothing.
 */
package contact.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.ImageShader
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.account.ContactState as DeleteAccountState
import affiliate.theme.AffiliateTheme as AppTheme
import app.ui.common.ScreenAppBar
import app.ui.common.RoundedBox as SupportOption
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.ContactMethod

/**
 * Acts on none of its callbacks itself: onBackClick goes to the app bar, the next three go to
 * SupportContacts, and onSocialClick goes to SupportInformation.
 */
@Composable
fun ContactScreen(
    deleteAccountState: DeleteAccountState = DeleteAccountState(),
    onSecondaryActionClick: () -> Unit = {},
    onEmailClick: () -> Unit = {},
    onDeleteAccountClick: () -> Unit = {},
    onSocialClick: (String) -> Unit = { },
    onBackClick: () -> Unit = {}
) {
    // Both states are remembered so that they survive recomposition instead of being rebuilt on
    // every pass.
    val scaffoldState = rememberScaffoldState()
    val scrollState = rememberScrollState()
    AppTheme {
        Scaffold(
            scaffoldState = scaffoldState,
            topBar = {
                ScreenAppBar(
                    title = stringResource(R.string.contact_page_title),
                    navigationIcon = Icons.Filled.ArrowBack,
                    onBackClick = onBackClick
                )
            },
            content = { padding ->
                Column(modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState)
                    .padding(padding)) {
                    // The scaffold's inner padding is applied after verticalScroll, so it sits
                    // inside the scrolled content and scrolls away with it rather than staying
                    // fixed under the app bar.
                    SupportContacts(
                        deleteAccountState,
                        onSecondaryActionClick,
                        onEmailClick,
                        onDeleteAccountClick
                    )
                    SupportInformation(onSocialClick)
                }
            }
        )
    }
}

/**
 * Draws a 2dp line across half the parent's width, with 12dp of space above and below it. The
 * padding comes before the background in the chain, so that space stays uncoloured.
 */
@Composable
private fun Separator() {
    Spacer(
        Modifier
            .padding(vertical = 12.dp)
            .background(MaterialTheme.colors.onSurface)
            .height(2.dp)
            .fillMaxWidth(0.5F)
    )
}

@Composable
fun SupportContacts(
    deleteAccountState: DeleteAccountState = DeleteAccountState(),
    onSecondaryActionClick: () -> Unit = {},
    onEmailClick: () -> Unit = {},
    onDeleteAccountClick: () -> Unit = {}
) {
    // Both are vars because the logo lookup below may replace them. Without a logo, the gradient
    // has two identical stops, so it paints a solid background colour.
    var modifier: Modifier = Modifier.fillMaxWidth()
    var gradient = Brush.verticalGradient(
        listOf(MaterialTheme.colors.background, MaterialTheme.colors.background)
    )
    // The logo grid drawable is optional and looked up by name
    val logoId = LocalContext.current.resources
        .getIdentifier("logo_grid", "drawable", LocalContext.current.packageName.toString())
    // getIdentifier returns 0 when the package has no drawable of that name, and the plain
    // background set above is then kept.
    if (logoId != 0) {
        val logoBitmap = ImageBitmap.imageResource(logoId)
        // The shader brush is keyed on the bitmap, so it is built once and reused across
        // recompositions unless a different bitmap is loaded.
        val logoBrush = remember(logoBitmap) {
            ShaderBrush(ImageShader(logoBitmap, TileMode.Repeated, TileMode.Repeated))
        }
        // With a logo, the outer Box shows a gradient from onSurface to primary. The inner Column
        // then draws the repeated logo tile over that gradient.
        gradient = Brush.verticalGradient(
            listOf(MaterialTheme.colors.onSurface, MaterialTheme.colors.primary)
        )
        // The logo background is added before the horizontal padding, so the tiles also cover the
        // 24dp padded edges.
        modifier = modifier.background(logoBrush)
    }
    // The Box has no size modifier of its own, so it takes its size from the full-width Column
    // inside it.
    Box(modifier = Modifier.background(gradient)) {
        Column(
            modifier = modifier
                .padding(horizontal = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        )
        {
            Spacer(Modifier.height(32.dp))
            Text(
                text = stringResource(R.string.support_page_title2),
                style = MaterialTheme.typography.h5.copy(
                    color = MaterialTheme.colors.onBackground,
                    fontWeight = FontWeight.Bold
                )
            )
            Spacer(Modifier.height(24.dp))
            Text(
                text = stringResource(R.string.support_page_description),
                style = MaterialTheme.typography.body1.copy(
                    color = MaterialTheme.colors.onBackground,
                    textAlign = TextAlign.Center
                )
            )
            Spacer(Modifier.height(32.dp))
            // Unlike the other two options, this label comes from ContactMethod.default rather
            // than from a fixed string resource.
            SupportOption(
                Modifier
                    .fillMaxWidth(0.85F)
                    .clickable(onClick = onSecondaryActionClick),
                ContactMethod.default.secondaryActionText
            ) {
                Icon(Icons.Filled.Phone, contentDescription = null)
            }
            Spacer(Modifier.height(12.dp))
            SupportOption(
                Modifier
                    .fillMaxWidth(0.85F)
                    .clickable(onClick = onEmailClick),
                R.string.support_email_label
            ) {
                Icon(Icons.Filled.Email, contentDescription = null)
            }
            // The spacer sits inside the condition, so hiding the delete option leaves no extra
            // 12dp gap above the bottom spacer.
            if (deleteAccountState.showDeleteAccount) {
                Spacer(Modifier.height(12.dp))
                SupportOption(
                    Modifier
                        .fillMaxWidth(0.85F)
                        .clickable(onClick = onDeleteAccountClick),
                    R.string.support_close_delete_account_label
                ) {
                    Icon(Icons.Filled.Delete, contentDescription = null)
                }
            }
            Spacer(Modifier.height(32.dp))
        }
    }
}

@Composable
fun SupportInformation(
    onSocialClick: (String) -> Unit = { }
) {
    // Shows support hours, a mailing address and an overnight mailing address, each taken from
    // string resources, followed by the social links.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(32.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.support_hour_label),
            style = MaterialTheme.typography.subtitle1
        )
        // Each main heading has a separator under it. The overnight heading uses a smaller style
        // and only an 8dp spacer, which marks it as part of the mailing section.
        Separator()
        Text(
            text = stringResource(R.string.support_hours),
            style = MaterialTheme.typography.body1
        )
        Spacer(Modifier.height(24.dp))
        Text(
            text = stringResource(R.string.support_mailing_label),
            style = MaterialTheme.typography.subtitle1
        )
        Separator()
        Text(
            text = stringResource(R.string.support_address),
            style = MaterialTheme.typography.body1.copy(textAlign = TextAlign.Center)
        )
        Spacer(Modifier.height(24.dp))
        Text(
            text = stringResource(R.string.support_overnight_mailing_label),
            style = MaterialTheme.typography.subtitle2
        )
        Spacer(Modifier.height(8.dp))
        Text(
            text = stringResource(R.string.support_address_overnight),
            style = MaterialTheme.typography.body1.copy(textAlign = TextAlign.Center)
        )
        Spacer(Modifier.height(24.dp))
        SupportSocials(onSocialClick)
    }
}

@Composable
fun SupportSocials(
    onSocialClick: (String) -> Unit = { }
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.support_social_media_label),
            style = MaterialTheme.typography.subtitle1
        )
        Separator()
        // The Row takes half the column's width and spreads the three icons evenly across it.
        Row(
            modifier = Modifier.fillMaxWidth(0.5F),
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            // Each link is read into a local during composition, because stringResource is
            // composable and cannot be called from inside the click lambda. onSocialClick
            // therefore receives the resolved link text, not a resource id.
            val socialLink = stringResource(R.string.support_twitter)
            Icon(
                modifier = Modifier
                    .clickable { onSocialClick(socialLink) },
                painter = painterResource(R.drawable.ic_twitter),
                contentDescription = stringResource(R.string.twitter)
            )
            // Follows the same pattern as the first icon: the link is read first, and the click
            // lambda captures it.
            val secondSocialLink = stringResource(R.string.support_instagram)
            Icon(
                modifier = Modifier
                    .clickable {
                        onSocialClick(secondSocialLink)
                    },
                painter = painterResource(R.drawable.ic_instagram),
                contentDescription = stringResource(R.string.instagram)
            )
            // The third link works the same way. A new social icon needs its own link string,
            // drawable and description string added here.
            val thirdSocialLink = stringResource(R.string.support_facebook)
            Icon(
                modifier = Modifier
                    .clickable {
                        onSocialClick(thirdSocialLink)
                    },
                painter = painterResource(R.drawable.ic_facebook),
                contentDescription = stringResource(R.string.facebook)
            )
        }
    }
}
