/*
 * Extension helpers on QuickBet. buildRunnerList turns the entries picked for one position into
 * SelectedRunner values, checked against a race's runner list. toJson writes the bet out through
 * QuickBetModel, storing enums as their name and bet code and the modifier as its priority, which
 * is the form toModel reads back.
 */
@file:JvmName("QuickBetKt")

package com.zalrolin.android.data.network.models.bravotra

import app.bet.BetModifier
import app.bet.SelectedRunner
import app.race.Runner
import app.race.activeNamesAtPost
import com.google.gson.Gson

/**
 * Only the entries at position fromPost are read. toPost serves just to reject an inverted range,
 * which returns an empty list.
 */
internal fun QuickBet.buildRunnerList(entries: List<Runner>?,
                                      fromPost: Int,
                                      toPost: Int): List<SelectedRunner> {

    val runners = linkedSetOf<SelectedRunner>()
    // With a key modifier, the first position must hold exactly one entry
    if (betModifier is BetModifier.KeyModifier && fromPost == 1) {
        val size = this.entries.get(fromPost)?.size
        if (size != 1) {
            return emptyList()
        }
    }
    if (entries == null || fromPost > toPost) {
        return runners.toList()
    }

    this.entries.get(fromPost)?.let {
        it.forEach { post ->
            val names = entries.activeNamesAtPost(post, false)
            // The names are passed on only when more than one is active at the post. With exactly
            // one active name the runner gets an empty list, and with none the post is skipped.
            val runner = names.run {
                if (size > 1) this else emptyList()
            }
            if (names.isNotEmpty()) {
                runners.add(SelectedRunner(post, fromPost, runner))
            }
        }
    }

    return runners.toList()
}

internal fun QuickBet.toJson(): String {
    val preModeledEntries = mutableMapOf<String, List<Int>>()
    // Integer keys become strings here; QuickBetModel.toModel turns them back with toIntOrNull.
    entries.forEach { preModeledEntries.put(key = it.key.toString(), value = it.value) }
    return Gson().toJson(
            QuickBetModel(
                    trackCode = trackCode,
                    trackType = trackType.name,
                    raceNumber = raceNumber,
                    betAmount = betAmount,
                    entries = preModeledEntries,
                    modifierNumber = betModifier?.priority,
                    betType = betType.betCode
            )
    )
}
