package search

import kotlinx.coroutines.flow.MutableStateFlow
import app.util.empty

interface SearchBarController {
    var state: SearchBarState
    val searchTextFlow: MutableStateFlow<String>

    /**
     * State is written before the flow, so a collector of searchTextFlow finds state already
     * holding the same text.
     */
    fun updateSearchText(currentValue: String) {
        // Update the state and the search text flow with the current value
        state = state.copy(searchText = currentValue)
        searchTextFlow.value = currentValue
    }

    fun setSearchText(text: String)

    fun clearSearchText() {
        // Clear the search text by setting it to an empty string
        setSearchText(String.empty)
    }

    /**
     * Clearing goes through setSearchText, so whether state and flow update is up to the
     * implementer.
     */
    fun closeSearchBar() {
        // Hide the search bar and clear the search text
        state = state.copy(isVisible = false)
        setSearchText(String.empty)
    }
}
