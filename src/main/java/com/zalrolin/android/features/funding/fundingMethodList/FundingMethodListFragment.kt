/*
 * Shows the funding methods for one funding action, read from navigation arguments, along with the
 * account balance. When the view is created, the fragment resolves the action for the toolbar
 * title and connects the recycler to an adapter that calls back into this fragment. It then
 * observes the view model's method list, loading events and balance flow, and only after that asks
 * the view model to refresh both. Picking a method navigates at once, while replacing one asks for
 * confirmation in a bottom sheet first. createArgsBundle builds the arguments this screen reads.
 */
package com.zalrolin.android.features.funding.fundingMethodList

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragmentFundingMethodListBinding
import app.funding.FundingForm
import app.util.formatCurrency
import com.zalrolin.android.features.getLoadingSpinnerProvider
import com.zalrolin.android.features.getToolbarContainer
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class FundingMethodListFragment :
    Hilt_FundingMethodListFragment<FragmentFundingMethodListBinding>(), FundingMethodSelectedListener {

    private val viewModel: FundingMethodListViewModel by viewModels()
    private val navigationArgs: FundingMethodListFragmentArgs by navArgs()
    private val fundingMethodListAdapter = FundingMethodListAdapter(this)

    override fun inflate(
        inflater: LayoutInflater,
        group: ViewGroup?
    ) = FragmentFundingMethodListBinding.inflate(inflater, group, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The same argument is resolved again in navigateToFundingMethod, so both places depend on
        // getFundingAction returning the same action for it.
        val fundingAction = viewModel.getFundingAction(navigationArgs.fundingAction)
        activity?.getToolbarContainer()?.setTitle(fundingAction.displayName)

        views.fundingListRecycler.layoutManager = LinearLayoutManager(requireContext())
        views.fundingListRecycler.adapter = fundingMethodListAdapter

        viewModel.fundingMethods.observe(viewLifecycleOwner) { fundingMethods ->
            fundingMethodListAdapter.submitList(fundingMethods)
            // The two visibility flags are always opposite: an empty list shows only noItemsView,
            // and a non-empty one shows only the recycler.
            views.noItemsView.isVisible = fundingMethods.isEmpty()
            views.fundingListRecycler.isVisible = fundingMethods.isNotEmpty()
        }

        // A null from consume() makes let skip the event, so the spinner keeps its state. The
        // spinner is keyed by this fragment's id so that onDestroyView can hide the same one.
        viewModel.fetchingData.observe(viewLifecycleOwner) { event ->
            event.consume()?.let { fetching ->
                if (fetching) activity?.getLoadingSpinnerProvider()?.showLoadingSpinner(id)
                else activity?.getLoadingSpinnerProvider()?.hideLoadingSpinner(id)
            }
        }

        // The collection runs in the view lifecycle's scope, so it is cancelled when the view is
        // destroyed and never writes to a stale binding.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getAccountBalance().collect { balance ->
                views.accountBalance.text = formatCurrency(balance)
            }
        }

        views.balanceLayout.isVisible = viewModel.isUserLoggedIn()
        viewModel.refreshAccountBalance()
        // A missing fundingIds argument is sent as an empty array, never as null.
        viewModel.refreshFundingMethods(fundingAction, navigationArgs.fundingIds ?: intArrayOf())
    }

    override fun onDestroyView() {
        // This hides the spinner in case a fetch is still showing it. It also detaches the adapter
        // from the recycler that is going away.
        activity?.getLoadingSpinnerProvider()?.hideLoadingSpinner(id)
        views.fundingListRecycler.adapter = null
        super.onDestroyView()
    }

    override fun onSelected(fundingMethod: FundingForm) {
        navigateToFundingMethod(fundingMethod, false)
    }

    /**
     * The sheet is titled with the method's name. Closing it with true navigates with
     * replaceAccount set to true, and closing it with false does nothing.
     */
    override fun onReplace(fundingMethod: FundingForm) {
        ReplaceMethodBottomSheet.createInstance(getString(fundingMethod.displayName)).also { sheet ->
            sheet.setOnCloseListener { doReplace ->
                if (doReplace) navigateToFundingMethod(fundingMethod, true)
            }
        }.show(childFragmentManager, ReplaceMethodBottomSheet.TAG)
    }

    private fun navigateToFundingMethod(fundingMethod: FundingForm, replaceAccount: Boolean) {
        findNavController().navigate(
            viewModel.getNavAction(
                fundingMethod,
                viewModel.getFundingAction(navigationArgs.fundingAction),
                replaceAccount,
                navigationArgs.amount,
                navigationArgs.amountWarningText
            )
        )
    }

    companion object {
        /**
         * A null suggestedAmount is stored as "-1.0". For example, createArgsBundle(null, null,
         * intArrayOf(3)) yields amount "-1.0", no warning text and fundingIds [3].
         */
        fun createArgsBundle(
            suggestedAmount: String?,
            amountWarningText: String?,
            fundingIds: IntArray
        ): Bundle = FundingMethodListFragmentArgs(
            amount = suggestedAmount ?: "-1.0",
            amountWarningText = amountWarningText,
            fundingIds = fundingIds
        ).toBundle()
    }
}
