/*
 * Holds the state behind a funding-method list screen. It exposes the methods to show, whether
 * pending offers exist, and a loading flag, each as read-only LiveData over a private mutable
 * holder. refreshFundingMethods drives the screen: it shows any cached methods at once, then
 * fetches fresh ones in viewModelScope, applies the id filter and decides on offers. The remaining
 * methods map an action string to FundingActions, build navigation directions for a chosen method,
 * and report login state or refresh the balance.
 */
package com.zalrolin.android.features.funding.fundingMethodList

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import analytics.EventManager
import app.funding.FundingForm
import app.repositories.FundingRepository
import app.repositories.OffersRepository
import app.repositories.UserRepository
import app.util.Event
import com.zalrolin.android.data.enums.FundingActions
import com.zalrolin.android.features.funding.AccountBalanceProvider
import kotlinx.coroutines.launch

class FundingMethodListViewModel(
    override val fundingRepo: FundingRepository,
    private val userRepo: UserRepository,
    private val offersRepo: OffersRepository,
    private val eventManager: EventManager
) : ViewModel(), AccountBalanceProvider {

    private val _fundingMethods = MutableLiveData<List<FundingForm>>()
    val fundingMethods: LiveData<List<FundingForm>> = _fundingMethods

    private val _hasPendingOffers = MutableLiveData<Boolean>()
    val hasPendingOffers: LiveData<Boolean> = _hasPendingOffers

    /**
     * Set to true just before the network fetch in refreshFundingMethods and to false once the
     * list and offer state have been posted.
     */
    private val _fetchingData = MutableLiveData<Event<Boolean>>()
    val fetchingData: LiveData<Event<Boolean>> = _fetchingData

    // An empty filter keeps every funding method
    private fun getFilteredFundingMethods(list: List<FundingForm>, filter: IntArray): List<FundingForm> {
        // Example: filter [2, 5] over methods with ids 1, 2 and 3 keeps only the method with id 2.
        return if (filter.isNotEmpty()) {
            list.filter { filter.contains(it.fundingMethod.id) }
        } else {
            list
        }
    }

    /**
     * When fromString gives null, the action defaults to DEPOSIT.
     */
    fun getFundingAction(action: String): FundingActions =
        FundingActions.fromString(action) ?: FundingActions.DEPOSIT

    fun getNavAction(
        fundingMethod: FundingForm,
        action: FundingActions,
        isFlex: Boolean = false,
        amount: String,
        countryId: String?
    ): NavDirections {
        // isFlex is passed on as replaceAccount, and countryId as amountWarningText.
        return FundingMethodListFragmentDirections.actionFundingMethod(
            fundingAction = action.name,
            fundingMethod = fundingMethod.fundingMethod.name,
            amount = amount,
            replaceAccount = isFlex,
            amountWarningText = countryId
        )
    }
    fun isUserLoggedIn(): Boolean = userRepo.isLoggedIn()

    fun refreshAccountBalance() {
        viewModelScope.launch {
            fetchAccountBalance()
        }
    }

    fun refreshFundingMethods(action: FundingActions, fundingIds: IntArray) {
        val currentMethods = fundingRepo.getFundingMethods(action)
        // An empty cache is not posted, so the screen keeps its current list instead of showing an
        // empty one until the fetch returns.
        if (currentMethods.size > 0) {
            _fundingMethods.value = getFilteredFundingMethods(currentMethods, fundingIds)
        }
        viewModelScope.launch {
            eventManager.start("Load All Funding Methods")
            eventManager.log("Load All Funding Methods", "Funding Action", action.displayName)
            _fetchingData.value = Event(true)
            val methods = fundingRepo.fetchFundingMethods(action)
            // The fetched list replaces the cached one even when it is empty, under the same
            // filter.
            _fundingMethods.value = getFilteredFundingMethods(methods, fundingIds)
            val hasOffers = when (action) {
                FundingActions.DEPOSIT -> false // Prevents offer requests unnecessarily
                else -> {
                    // The && skips the offers request when no methods came back, leaving the flag
                    // false.
                    methods.isNotEmpty() && offersRepo.fetchPendingOffers().isNotEmpty()
                }
            }
            _hasPendingOffers.value = hasOffers
            _fetchingData.value = Event(false)
            eventManager.end("Load All Funding Methods")
        }
    }
}
