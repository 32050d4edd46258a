/*
 * Shows a modal sheet that lists help entries for wager types and wager modifiers.
 * WagerInfoBottomSheetContent maps each localized section title to all values of its enum and
 * sorts the titles in descending order. It then fills a LazyColumn with a header item for each
 * section, followed by one item for each InfoDialogFormat in that section.
 */
package ui.evtavio

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import jalranix.ModalJalraNix
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.InfoDialogFormat
import com.zalrolin.android.data.enums.WagerModifierInfo
import com.zalrolin.android.data.enums.WagerTypeInfo

@Composable
fun WagerInfoBottomSheetContent(onDismiss: () -> Unit = {}) {
    // The keys are resolved strings, so section order follows the current locale's text rather
    // than which enum a section holds. Two titles that resolve to the same text would leave only
    // the second entry.
    val infoTypes = hashMapOf(
        stringResource(R.string.wager_type_information) to WagerTypeInfo.values().toList(),
        stringResource(R.string.wager_modifier_information) to WagerModifierInfo.values().toList()
    )

    // The state starts visible, so the sheet opens as soon as it is composed.
    val show = MutableTransitionState(true)
    ModalJalraNix(
        visible = show,
        color = Color.White,
        title = stringResource(R.string.wager_type_information),
        showHeader = true,
        onClose = onDismiss,
        content = {
            LazyColumn(
                modifier = Modifier.padding(16.dp)
            ) {
                // Sections are shown with their headers in reverse alphabetical order
                val sortedHeaders = infoTypes.toSortedMap(ReverseStringComparator)
                for ((header, formats) in sortedHeaders) {
                    item {
                        renderHeaderItem(header to formats)
                    }

                    val formatList = formats.toList()
                    items(formatList) { format ->
                        renderFormatItem(format)
                    }
                }
            }
        }
    )
}

private object ReverseStringComparator : Comparator<String> {
    override fun compare(a: String, b: String): Int {
        // Swapping the operands reverses String.compareTo and gives descending order. For example,
        // compare("a", "b") is positive, so "b" sorts first.
        return b.compareTo(a)
    }
}

@Composable
private fun LazyItemScope.renderHeaderItem(pair: Pair<String, List<InfoDialogFormat>>) {
    val headerStr = pair.first
    Spacer(modifier = Modifier.height(8.dp))
    // Kotlin's uppercase() ignores the device locale, and the text is shown bold on top of the
    // ambient style.
    Text(
        text = headerStr.uppercase(),
        style = LocalTextStyle.current.copy(
            fontWeight = FontWeight.Bold
        )
    )
    Spacer(modifier = Modifier.height(16.dp))
}

@Composable
private fun LazyItemScope.renderFormatItem(infoDialogFormat: InfoDialogFormat) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The header and detail fields hold string resource ids, which are resolved here. The 10dp
        // spacers separate the header, the detail and the next entry.
        Text(
            text = stringResource(id = infoDialogFormat.header),
            style = LocalTextStyle.current.copy(
                fontWeight = FontWeight.Bold
            )
        )
        Spacer(modifier = Modifier.height(10.dp))
        Text(text = stringResource(id = infoDialogFormat.detail))
        Spacer(modifier = Modifier.height(10.dp))
    }
}
