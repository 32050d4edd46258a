/*
 * Draws a single-line search field with a back button and a clear button, and holds no text of its
 * own. The caller passes searchText in and gets each edit back through onSearchTextChange, so the
 * field only shows new text once the caller passes it back in. Focus is requested from the
 * positioning callback, which runs each time the field is placed in layout.
 */
package search

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.zalrolin.android.R
import affiliate.theme.indicator
import affiliate.theme.onSurfaceHigh
import app.util.empty

/**
 * A maxLength of zero, the default, means the text is never cut.
 */
@Composable
fun CdiSearchBar(
    modifier: Modifier = Modifier,
    searchText: String = String.empty,
    placeHolderText: String = String.empty,
    maxLength: Int = 0,
    enabled: Boolean = true,
    autoFocusSearchBar: Boolean = true,
    onBackClick: () -> Unit = {},
    onClearClick: () -> Unit = {},
    onSearchTextChange: (String) -> Unit = { _ -> }
) {
    // remember keeps one FocusRequester across recompositions, so the modifier and the positioning
    // callback share the same requester.
    val focusRequester = remember { FocusRequester() }
    val searchBarModifier = modifier
        .fillMaxWidth()
        .padding(top = 10.dp, start = 3.dp, end = 3.dp)
        .focusRequester(focusRequester)
        .onGloballyPositioned {
            // This runs on every layout placement, not only the first. While both flags are true,
            // focus is asked for again whenever the field is repositioned. A disabled field never
            // asks for focus.
            if (autoFocusSearchBar && enabled) {
                focusRequester.requestFocus()
            }
        }

    // For example, with maxLength 5, pasting "abcdefg" sends "abcde" to the caller. With zero or a
    // negative maxLength, the text passes through unchanged.
    TextField(
        value = searchText,
        onValueChange = {
            // A positive maxLength cuts the new text to that length
            onSearchTextChange(
                if (maxLength > 0)
                    it.take(maxLength)
                else
                    it
            )
        },
        placeholder = {
            Text(
                text = placeHolderText,
                fontWeight = FontWeight.Normal,
                color = MaterialTheme.colors.onSurfaceHigh
            )
        },
        modifier = searchBarModifier,
        colors = TextFieldDefaults.textFieldColors(
            backgroundColor = MaterialTheme.colors.background,
            textColor = MaterialTheme.colors.onBackground,
            cursorColor = MaterialTheme.colors.onSurfaceHigh,
            focusedIndicatorColor = MaterialTheme.colors.indicator,
            unfocusedIndicatorColor = MaterialTheme.colors.indicator
        ),
        enabled = enabled,
        singleLine = true,
        leadingIcon = {
            IconButton(onClick = onBackClick) {
                // Pressing back only calls onBackClick; hiding the bar or clearing the text is up
                // to the caller.
                Icon(
                    imageVector = Icons.Filled.ArrowBack,
                    contentDescription = stringResource(R.string.close_search_description),
                    tint = MaterialTheme.colors.onSurfaceHigh
                )
            }
        },
        trailingIcon = {
            val isVisible = searchText.isNotBlank()
            IconButton(onClick = onClearClick, enabled = isVisible) {
                // The button around this icon is enabled only when searchText has a non-whitespace
                // character, so text made only of spaces can't be cleared with it. The icon is
                // drawn in both cases.
                Icon(
                    imageVector = Icons.Filled.Clear,
                    contentDescription = stringResource(R.string.clear_search_description),
                    tint = MaterialTheme.colors.onSurfaceHigh
                )
            }
        }
    )
}

@Preview
@Composable
private fun CdiSearchBarPreview() {
    MaterialTheme {
        // Uses every default: empty text and placeholder, no length limit, enabled, with
        // auto-focus on.
        CdiSearchBar()
    }
}
