/*
 * Backs the rewards screen: it reports login state, redeems points through the rewards repository
 * and loads the rewards account. Each redemption ends on one of two LiveData streams, the redeemed
 * amount on success or a Unit signal on failure, so a screen must observe both to see every
 * outcome.
 */
package com.zalrolin.android.features.account.rewards

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.zalrolin.android.data.network.CdiNetworkException
import app.rewards.RewardsData as RewardsAccount
import java.math.BigDecimal
import app.repositories.RewardsRepository
import app.repositories.UserRepository
import kotlinx.coroutines.launch

class RewardsViewModel(
    private val userRepo: UserRepository,
    private val rewardsRepository: RewardsRepository
) : ViewModel() {
    fun isUserLoggedIn() = userRepo.isLoggedIn()

    private val _redeemAmountSuccess = MutableLiveData<BigDecimal>()
    val redeemAmountSuccess: LiveData<BigDecimal> = _redeemAmountSuccess
    private val _redeemAmountFailed = MutableLiveData<Unit>()
    val redeemAmountFailed: LiveData<Unit> = _redeemAmountFailed

    /**
     * A null count fails at once without calling the repository; only CdiNetworkException becomes
     * the failure signal, and any other exception escapes the coroutine.
     */
    fun redeemRewardsPoints(pointsToRedeem: Int?) {
        viewModelScope.launch {
            pointsToRedeem?.let {  safePoints ->
                try {
                    val redeemAmount = rewardsRepository.claimRewards(safePoints)
                    _redeemAmountSuccess.value = redeemAmount
                } catch (cdiNetException: CdiNetworkException) {
                    _redeemAmountFailed.value = Unit
                }
            } ?: run {
                _redeemAmountFailed.value = Unit
            }
        }
    }

    /**
     * Each call returns a new LiveData that fetches once when first observed; the emitted account
     * may be null.
     */
    fun updateRewardsAccountValues(): LiveData<RewardsAccount?> =
        liveData {
            emit(rewardsRepository.fetchRewards())
        }
}
