/*
 * Wraps Material's ModalBottomSheetLayout so callers supply the sheet's inner content and the
 * screen behind it, and builds the sheet as a column with an optional header, a 2dp divider, 16dp
 * spacers and a trailing 16dp spacer. The two CdiBottomSheet overloads differ in the header: one
 * takes a title string plus a dismiss action, the other takes a caller-built header with no
 * action. CdiFullScreenBottomSheet does the same through FullSheetContent inside the FullScreen
 * container. Whether the sheet is open is governed by sheetState; the visible flag only toggles
 * the header block. Each public function defaults to a freshly remembered Hidden state, so the
 * sheet stays closed unless the caller passes its own state and shows it.
 */
package app.ui.common

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.util.getEmpty
import app.ui.common.FullScreen as FullScreenContainer

/**
 * Passing title, onAction and content resolves to the BottomSheetContent overload that draws an
 * uppercased, start-aligned title. onDismiss becomes that header's action button.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CdiBottomSheet(
    visible: Boolean =
        true,
    title: String = String.getEmpty(),
    sheetState: ModalBottomSheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden),
    onDismiss: () -> Unit = {},
    content: @Composable ColumnScope.() -> Unit = {},
    bodyContent: @Composable () -> Unit = {}
) {
    ModalBottomSheetLayout(
        sheetContent = {
            BottomSheetContent(
                visible = visible,
                title = title,
                onAction = onDismiss,
                content = { content() }
            )
        },
        sheetState = sheetState,
        content = { bodyContent() }
    )
}

/**
 * Passing headerContent resolves to the BottomSheetContent overload that places the header inside
 * ModalHeaderBarNoAction, so this variant offers no dismiss callback.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CdiBottomSheet(
    visible: Boolean =
        true,
    header: @Composable () -> Unit = {},
    sheetState: ModalBottomSheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden),
    content: @Composable ColumnScope.() -> Unit = {},
    bodyContent: @Composable () -> Unit = {}
) {
    ModalBottomSheetLayout(
        sheetContent = {
            BottomSheetContent(
                visible = visible,
                headerContent = header,
                content = { content() }
            )
        },
        sheetState = sheetState,
        content = { bodyContent() }
    )
}

/**
 * Header, divider and spacer are laid out in the same order as the title-based overload below. The
 * caller's header is wrapped in ModalHeaderBarNoAction with 16dp horizontal padding.
 */
@Composable
internal fun BottomSheetContent(
    visible: Boolean =
        true,
    headerContent: @Composable () -> Unit = {},
    content: @Composable ColumnScope.() -> Unit = {}
) {

    Column(
    )
    {
        // When visible is false, the header, divider and top spacer are all skipped, so content
        // starts at the top of the column. The trailing spacer is still added.
        if (visible) {

            ModalHeaderBarNoAction(
                modifier = Modifier.padding(horizontal = 16.dp),
                content = {
                    headerContent()
                }
            )
            Divider(
                modifier = Modifier
                    .fillMaxWidth(),
                thickness = 2.dp
            )
            Spacer(
                modifier = Modifier.height(16.dp)
            )
        }
        // Content runs in this Column's scope, so callers can use ColumnScope modifiers inside it.
        content()
        Spacer(
            modifier = Modifier.height(16.dp)
        )
    }
}

/**
 * The modifier is applied to the ModalBottomSheetLayout itself. FullSheetContent receives its
 * default Modifier, so the modifier does not reach the sheet column.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CdiFullScreenBottomSheet(
    modifier: Modifier = Modifier,
    visible: Boolean =
        true,
    title: String = String.getEmpty(),
    sheetState: ModalBottomSheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden),
    onCancel: () -> Unit = {},
    content: @Composable ColumnScope.() -> Unit = {},
    bodyContent: @Composable () -> Unit = {}
) {

    ModalBottomSheetLayout(
        sheetContent = {
            FullSheetContent(
                visible = visible,
                title = title,
                onClose = onCancel,
                content = { content() }
            )
        },
        modifier = modifier,
        sheetState = sheetState,
        content = { bodyContent() }
    )
}

/**
 * Same header, divider and spacer pattern as the title-based BottomSheetContent. Here the column
 * sits inside FullScreenContainer, the title is centered, and onClose is wired to the header
 * action.
 */
@Composable
internal fun FullSheetContent(
    modifier: Modifier = Modifier,
    visible: Boolean =
        true,
    title: String = String.getEmpty(),
    onClose: () -> Unit = {},
    content: @Composable ColumnScope.() -> Unit = {}
) {
    FullScreenContainer {
        // fillMaxHeight makes the column take all the height its container allows, rather than
        // wrapping its content like the non-full-screen sheets.
        Column(modifier = modifier.fillMaxHeight()) {
            if (visible) {
                ModalHeaderBar(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    content = {
                        Text(
                            text = title.uppercase(),
                            modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
                            style = MaterialTheme.typography.h6.copy(textAlign = TextAlign.Center)
                        )
                    },
                    onAction = onClose
                )
                Divider(
                    modifier = Modifier
                        .fillMaxWidth(),
                    thickness = 2.dp
                )
                Spacer(
                    modifier = Modifier.height(16.dp)
                )
            }
            content()
            Spacer(
                modifier = Modifier.height(16.dp)
            )
        }
    }
}

/**
 * Maps showHeader onto visible. The close action stays the no-op default and the modifier stays
 * default, so this form suits content-only full-screen sheets.
 */
@Composable
internal fun FullSheetContent(
    showHeader: Boolean,
    title: String = String.getEmpty(),
    content: @Composable ColumnScope.() -> Unit = {}
) = FullSheetContent(visible = showHeader, title = title, content = content)

/**
 * Title-based sheet column used by the first CdiBottomSheet overload. It matches the full-screen
 * layout except that the title is start-aligned and the column does not fill the height.
 */
@Composable
internal fun BottomSheetContent(
    visible: Boolean =
        true,
    title: String = String.getEmpty(),
    onAction: () -> Unit = {},
    content: @Composable ColumnScope.() -> Unit = {}
) {

    Column(
    )
    {
        if (visible) {

            ModalHeaderBar(
                modifier = Modifier.padding(horizontal = 16.dp),
                content =
                {
                    Text(
                        text = title.uppercase(),
                        modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
                        style = MaterialTheme.typography.h6.copy(textAlign = TextAlign.Start)
                    )
                },
                onAction = onAction
            )
            Divider(
                modifier = Modifier
                    .fillMaxWidth(),
                thickness = 2.dp
            )
            Spacer(
                modifier = Modifier.height(16.dp)
            )
        }
        // The trailing 16dp spacer keeps the last content item clear of the sheet's bottom edge
        // whether or not the header is shown.
        content()
        Spacer(
            modifier = Modifier.height(16.dp)
        )
    }
}
