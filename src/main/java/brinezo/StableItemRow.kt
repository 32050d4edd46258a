/*
 * Draws one favorite item as a padded block: a header line with the uppercased name, an optional
 * one-line link with edit and remove actions beside it, then label and value rows picked by the
 * item's concrete type, and a notes row last. StableItemRow builds the block and passes its edit
 * and remove callbacks through StableItemHeader's trailing slot into StableItemActions. It also
 * wires onEdit to the notes row's link. Labels and values share one pair of weights per item, so
 * the label column lines up across all rows.
 */
package brinezo

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.zalrolin.android.R
import com.zalrolin.android.data.models.brinezo.IFavoriteItem
import app.ui.common.ExpandableText as expandableText
import app.util.getEmpty
import app.favorites.FavoritePerson
import app.favorites.FavoriteRunner
import app.favorites.StableAlertType
import affiliate.theme.dividerColor
import affiliate.theme.onSurfaceHigh

/**
 * Lays out the edit and remove text buttons with a thin divider between them, then optional extra
 * content behind a second divider. The default callbacks do nothing.
 */
@Composable
fun StableItemActions(
    modifier: Modifier = Modifier,
    onEdit: () -> Unit = { },
    onRemove: () -> Unit = { },
    extra: (@Composable () -> Unit)? = null,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceEvenly
    ) {
        ClickableText(
            text = AnnotatedString(stringResource(id = R.string.stable_alerts_actions_edit)),
            modifier = Modifier.height(IntrinsicSize.Max),
            style = MaterialTheme.typography.subtitle1.copy(color = MaterialTheme.colors.onSurface),
            onClick = { onEdit() }
        )

        // The padding comes before the width, so the 1dp width and the background apply inside it.
        // The divider takes 16 + 1 + 16 = 33dp of the row but draws only the middle 1dp line, 30dp
        // tall.
        Spacer(modifier = Modifier
            .height(30.dp)
            .padding(horizontal = 16.dp)
            .width(1.dp)
            .background(MaterialTheme.colors.dividerColor))

        ClickableText(
            text = AnnotatedString(stringResource(id = R.string.stable_alerts_actions_remove)),
            modifier = Modifier.height(IntrinsicSize.Max),
            style = MaterialTheme.typography.subtitle1.copy(color = MaterialTheme.colors.onSurface),
            onClick = { onRemove() }
        )

        // The second divider is drawn only together with extra, so no stray divider follows
        // remove.
        extra?.let {
            Spacer(modifier = Modifier
                .height(30.dp)
                .padding(horizontal = 16.dp)
                .width(1.dp)
                .background(MaterialTheme.colors.dividerColor))
            it()
        }
    }
}

/**
 * Shows the title on its own line with an optional leading icon before it. A second line holds the
 * subtitle as a link and the trailing content, and it is left out when there is neither.
 */
@Composable
fun StableItemHeader(
    title: String = String.getEmpty(),
    leadingIcon: (@Composable () -> Unit)? = null,
    subtitle: String = String.getEmpty(),
    onClick: (() -> Unit)? = null,
    trailing: (@Composable () -> Unit)? = null
) {
    // The subtitle acts as a link only when it is non-blank and a handler is given. With "  " and
    // a handler, or "abc" and no handler, both the column click and the link line are off.
    val clickable = subtitle.isNotBlank() && onClick != null
    Column(
        Modifier
            .fillMaxWidth()
            .clickable(enabled = clickable) {
                // The whole column and the link below both call the same handler, so a tap
                // anywhere in the header does what the link does.
                onClick?.invoke()
            }
    ) {
        // The title has the first line to itself, so the actions never squeeze it out; a long
        // title is cut with an ellipsis.
        Row(verticalAlignment = Alignment.CenterVertically) {
            if (leadingIcon != null) {
                leadingIcon()
                Spacer(Modifier.width(8.dp))
            }
            Text(
                title.uppercase(),
                modifier = Modifier.weight(1f),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.h6
            )
        }
        // The link and the actions share the second line: the actions keep their width, the
        // link takes what is left on one line.
        if (clickable || trailing != null) {
            // Without a link, End pushes the trailing content to the right edge. With one,
            // SpaceBetween keeps the link at the left and the trailing content at the right.
            Row(
                Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = if (clickable) Arrangement.SpaceBetween else Arrangement.End
            ) {
                if (clickable) {
                    ClickableText(
                        text = AnnotatedString(subtitle),
                        modifier = Modifier.weight(1f, fill = false),
                        style = MaterialTheme.typography.subtitle2.copy(color = MaterialTheme.colors.onSurface),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        onClick = { onClick?.invoke() }
                    )
                    Spacer(Modifier.width(16.dp))
                }
                trailing?.invoke()
            }
        }
    }
}

/**
 * Builds the full block for one item. The notes argument only feeds the header link, while the
 * notes row shows the item's own sourceKey.
 */
@Composable
fun StableItemRow(
    item: IFavoriteItem,
    notes: String = String.getEmpty(),
    onEdit: () -> Unit = { },
    onRemove: () -> Unit = { },
    onHeaderClick: (() -> Unit)? = null,
) {
    Column(
        Modifier.padding(
            horizontal = 16.dp,
            vertical = 24.dp
        )
    ) {

        StableItemHeader(
            title = item.displayName,
            subtitle = notes,
            onClick = onHeaderClick,
            trailing = {
                StableItemActions(
                    onEdit = onEdit,
                    onRemove = onRemove
                )
            }
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Runners get a 0.22/0.78 split and all other types get 0.18/0.82. Each pair sums to 1, so
        // a row's two texts share whatever width the 4dp spacer leaves.
        val labelWeight = when(item.itemType) {
            StableAlertType.RUNNER -> 0.22f
            else -> 0.18f
        }

        val valueWeight = when (item.itemType) {
            StableAlertType.RUNNER -> 0.78f
            else -> 0.82f
        }

        // Only FavoritePerson and FavoriteRunner get a middle row. Any other item goes from the
        // header straight to the notes row.
        if (item is FavoritePerson) {
            Row{
                Text(
                    text = stringResource(R.string.stable_alerts_record),
                    modifier = Modifier.weight(labelWeight).alignByBaseline(),
                    style = MaterialTheme.typography.subtitle2.copy(color = MaterialTheme.colors.onSurfaceHigh)
                )

                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    stringResource(
                        id = R.string.stable_alerts_person_record,
                        item.record?.starts ?: 0,
                        item.record?.wins ?: 0,
                        item.record?.places ?: 0,
                        item.record?.shows ?: 0
                    ),
                    modifier = Modifier.weight(valueWeight).alignByBaseline()
                )
            }

            // Each middle row is followed by 6dp of space before the notes row.
            Spacer(modifier = Modifier.height(6.dp))
        } else if (item is FavoriteRunner) {
            Row {
                Text(
                    text = stringResource(R.string.stable_alerts_last_active),
                    modifier = Modifier.weight(labelWeight).alignByBaseline(),
                    style = MaterialTheme.typography.subtitle2.copy(color = MaterialTheme.colors.onSurfaceHigh)
                )

                Spacer(Modifier.width(4.dp))

                Text(
                    item.lastActiveDate ?: stringResource(id = R.string.stable_alerts_last_active_none),
                    modifier = Modifier.weight(valueWeight).alignByBaseline()
                )
            }

            Spacer(modifier = Modifier.height(6.dp))
        }

        // The notes row is shown for every item type.
        Row {
                Text(
                    text = stringResource(R.string.stable_alerts_notes),
                    modifier = Modifier.weight(labelWeight).alignByBaseline(),
                    style = MaterialTheme.typography.subtitle2.copy(color = MaterialTheme.colors.onSurfaceHigh)
                )

                Spacer(modifier = Modifier.width(4.dp))

            // "View" opens the same editor as the edit action
            expandableText(
                Modifier.weight(valueWeight).alignByBaseline(),
                message = if (item.sourceKey.isBlank()) {
                    // A blank or whitespace-only sourceKey shows the no-notes message in place of
                    // the text.
                    stringResource(id = R.string.stable_alerts_no_notes_msg)
                } else item.sourceKey,
                linkText = stringResource(id = R.string.stable_alerts_actions_view),
                2,
                onClick = { onEdit() }
            )
        }
    }
}
