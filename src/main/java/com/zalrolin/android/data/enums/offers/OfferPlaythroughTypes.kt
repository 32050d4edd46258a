/*
 * Links each offer playthrough kind to the short id used in offer data and to a string resource
 * template used to display progress.
 */
package com.zalrolin.android.data.enums.offers

import androidx.annotation.StringRes
import com.zalrolin.android.R

enum class OfferPlaythroughTypes(val id: String, @StringRes val templateString: Int) {
  NumberOfWagers("wnc", R.string.offer_playthrough_bets_left),
  WagerAmount("wac", R.string.offer_playthrough_bets_placed),
  WinAmount("win", R.string.offer_playthrough_bets_won),
  DepositNoAmount("ipa", R.string.offer_deposit_no_specific_amount),
  DepositAmount("depositAmount", R.string.offer_deposit_amount);

  companion object {
    /**
     * Built once from values(), so each id must stay unique or later entries overwrite earlier
     * ones.
     */
    private val idMap = values().associateBy(OfferPlaythroughTypes::id)
    @JvmStatic
    fun fromId(id: String?) = idMap[id]
    @JvmStatic
    fun toId(playthroughType: OfferPlaythroughTypes) = playthroughType.id
  }
}
