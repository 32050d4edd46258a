/*
 * Navigation shortcuts on NavController for the account history, funding and today's races
 * screens. Most paths first move into a nested graph with NavOptions that trim the back stack,
 * then issue a Safe Args action from where that lands, so the two navigate calls must stay in
 * order. Every funding entry point ends in navigateToFundingMethods, differing only in which
 * arguments it maps and which it drops.
 */
package app.util

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import com.zalrolin.android.R
import com.zalrolin.android.features.account.AccountFragmentDirections
import com.zalrolin.android.features.funding.fundingMethodList.FundingMethodListFragmentArgs
import com.zalrolin.android.features.funding.fundingMethodList.FundingMethodListFragmentDirections

fun NavController.navigateToAccountHistory(bundle: Bundle? = null) {
    // Pops back to todaysRacesFragment, keeping it, so history opens above today's races instead
    // of growing the stack; the action below then runs from wherever this lands.
    navigate(
            R.id.account_graph,
            bundle,
            NavOptions.Builder()
                    .setPopUpTo(R.id.todaysRacesFragment, false)
                    .build()
    )
    navigate(
            AccountFragmentDirections.actionAccountFragmentToAccountHistoryFragment()
    )
}

fun NavController.navigateToFundingMethods(
        fundingAction: String = "DEPOSIT",
        fundingMethod: String? = null,
        inputAmount: String = "-1",
        shouldNavigate: Boolean = true,
        showReward: Boolean = false,
        source: String? = null,
        fundingIds: IntArray = intArrayOf()
) {
    val args = FundingMethodListFragmentArgs(fundingAction, fundingIds = fundingIds)
    // graph is the controller's root graph; when it is not the funding graph, the funding graph is
    // entered with the list's arguments, first popping any earlier copy of it so only one stays on
    // the stack.
    if (graph.id != R.id.funding_graph) {
        navigate(
                R.id.funding_graph,
                args.toBundle(),
                NavOptions.Builder()
                        .setPopUpTo(R.id.funding_graph, inclusive = true).build()
        )
    }
    // fundingIds reach only the graph arguments; the action carries the method, amount, reward
    // flag and source.
    if (shouldNavigate) {
        navigate(
                FundingMethodListFragmentDirections.actionFundingMethod(
                        fundingAction,
                        fundingMethod,
                        inputAmount,
                        showReward,
                        source
                )
        )
    }
}

/**
 * The funding graph from the callers' forms: a repeat deposit opens without the first-deposit
 * reward, and showAllMethods stays on the list of methods.
 */
fun NavController.navigateToFunding(
        fundingAction: String,
        amount: String = "-1",
        message: String? = null,
        isRepeatDeposit: Boolean = true
) = navigateToFundingMethods(fundingAction, inputAmount = amount, showReward = !isRepeatDeposit)

/**
 * isRestart false is passed as a first deposit, so the reward shows.
 */
fun NavController.navigateTo(fundingAction: String, isRestart: Boolean) =
        navigateToFunding(fundingAction, isRepeatDeposit = isRestart)

/**
 * showAllMethods true skips the second navigation, leaving the user on the method list.
 */
fun NavController.navigate(
        fundingAction: String,
        fundingMethod: String?,
        inputAmount: String = "-1",
        showAllMethods: Boolean,
        amountWarningText: String? = null,
        fundingIds: IntArray = intArrayOf()
) = navigateToFundingMethods(fundingAction, fundingMethod, inputAmount, shouldNavigate = !showAllMethods, fundingIds = fundingIds)

fun NavController.navigateToWagers(bundle: Bundle? = null) = navigateToAccountHistory(bundle)

fun navigateBack(navController: NavController) {
    navController.popBackStack()
}

fun NavController.navigateToTodaysRaces() {
    // popBackStack returns false when nothing was popped, both when the fragment is absent and
    // when it is already current; the currentDestination check tells those apart, and only the
    // absent case rebuilds the root graph from scratch.
    if (popBackStack(R.id.todaysRacesFragment, false)
                    .not() && currentDestination?.id != R.id.todaysRacesFragment
    ) {
        popBackStack(R.id.root_graph, true)
        navigate(R.id.root_graph)
    }
}
