/*
 * Holds Compose-observable contact state. On creation it fetches the delete-account URL once from
 * UserRepository, in viewModelScope. It then replaces the state with a copy holding the URL and a
 * flag saying whether the URL can be used.
 */
package com.zalrolin.android.features.about

import app.account.ContactState as DeleteAccountState
import android.webkit.URLUtil
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.repositories.UserRepository

class ContactViewModel(
    private val userRepository: UserRepository,
) : ViewModel() {
    /**
     * Only this class can write the state, and each write is a whole new copy, which observers see
     * as one change.
     */
    var contactState by mutableStateOf(DeleteAccountState())
        private set

    init {
        // Runs in viewModelScope, so the fetch is cancelled if the view model is cleared first.
        viewModelScope.launch {
            getDeleteAccountUrl()
        }
    }

    private suspend fun getDeleteAccountUrl() {
        val url = userRepository.fetchDeleteAccountUrl()
        // The delete-account option is only usable with a non-empty, valid URL
        contactState = contactState.copy(url.isNotEmpty() && URLUtil.isValidUrl(url), url)
    }
}
