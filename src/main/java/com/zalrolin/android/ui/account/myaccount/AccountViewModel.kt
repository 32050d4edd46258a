/*
 * Backs the My Account screen with a Compose state object that four coroutines started in init
 * fill in. One triggers a balance fetch, and the other three collect the balance, user name and
 * account number flows. Each collector copies the current state with its own field changed, so the
 * fields stay independent. Navigation goes out through a StateFlow of Event wrappers, and sign-out
 * clears the session and then logs an analytics event.
 */
package com.zalrolin.android.ui.account.myaccount

import analytics.AnalyticsEvent
import analytics.EventManager
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalrolin.android.R
import com.zalrolin.android.features.funding.AccountBalanceProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.repositories.FundingRepository
import app.repositories.UserRepository
import app.account2.MyAccountUIState
import app.util.DecimalParser
import app.util.Event

class AccountViewModel(
    private val userRepo: UserRepository,
    override val fundingRepo: FundingRepository,
    private val eventManager: EventManager
) : ViewModel(), AccountBalanceProvider {

    /**
     * Replaced as a whole on each update; copying from the current value keeps the fields set by
     * the other collectors.
     */
    private val uiState = mutableStateOf(MyAccountUIState())

    /**
     * Stays null until the first navigation call; each call stores a new Event wrapping the
     * destination id.
     */
    private val navigationEvent = MutableStateFlow<Event<Int>?>(null)
    val navigationState: StateFlow<Event<Int>?> = navigationEvent.asStateFlow()

    init {

        viewModelScope.launch {
            fetchAccountBalance()
        }
        viewModelScope.launch {
            getAccountBalance().collect {

                // The balance is stored as formatted currency text, not the raw value.
                setUiState(uiState.value.copy(balance = DecimalParser.formatCurrency(it)))
            }
        }

        viewModelScope.launch {
            userRepo.userNameFlow().collect {

                // The user name is stored uppercased.
                setUiState(uiState.value.copy(userName = it.uppercase()))
            }
        }

        viewModelScope.launch {
            userRepo.accountNumberFlow().collect {

                setUiState(uiState.value.copy(accountNumber = it))
            }
        }
    }

    private fun setUiState(state: MyAccountUIState) {
        uiState.value = state
    }

    fun getUiState(): MyAccountUIState {
        return uiState.value
    }

    fun isSignedIn(): Boolean {
        return userRepo.isSignedIn()
    }

    fun navigateToFundingGraph() {
        navigationEvent.value = Event(R.id.funding_graph)
    }

    /**
     * Only the profile destination logs an analytics event before the navigation event is set.
     */
    fun navigateTo(id: Int) {
        if (id == R.id.accountProfileFragment) {
            eventManager.track(AnalyticsEvent.AccountProfileMenu())
        }
        navigationEvent.value = Event(id)
    }

    fun onSignOutClicked() {
        viewModelScope.launch {
            // The id is read before the session is cleared, with 0 used when it is null.
            val camId = userRepo.getCamId() ?: 0L
            userRepo.clearSession()
            // The flag is true only when the user is no longer signed in after the session was
            // cleared.
            eventManager.track(AnalyticsEvent.Logout(camId, !userRepo.isSignedIn()))
        }
    }
}
