/*
 * Keeps the values the search bar is drawn from in an immutable data class, which is changed
 * through copy. A composable builds one instance and keeps it.
 */
package search

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.util.empty

data class SearchBarState(
    val isVisible: Boolean = false,
    val searchText: String = String.empty,
    val placeHolderText: String = String.empty,
    val maxLength: Int = 0,
    val enabled: Boolean = true,
    val autoFocusSearchBar: Boolean = true
)

@Composable
fun rememberSearchBarState(
    visible: Boolean = false,
    enabled: Boolean = true,
    searchText: String = String.empty,
    placeHolderText: String = String.empty
): SearchBarState {
    /**
     * remember has no keys, so only the arguments of the first composition are used and later
     * changes to them are ignored.
     */
    return remember {
        SearchBarState(
            isVisible = visible,
            searchText = searchText,
            placeHolderText = placeHolderText,
            enabled = enabled
        )
    }
}
