/*
 * Bottom sheet that lists past performance products from PastPerformancesViewModel. onViewCreated
 * sets the toolbar and the list, then observes the view model's state. Each emission decides what
 * is visible, whether an error snackbar is shown, whether login or a product web page is opened,
 * and which list the adapter shows. Login and product pages share one launcher, and its callback
 * calls onActivityClosed whatever result comes back. newInstance stores the race details in the
 * fragment arguments under fixed keys.
 */
package com.zalrolin.android.features.races.handicapping

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ProductsPanelBinding
import com.google.android.material.snackbar.Snackbar
import com.zalrolin.android.R
import com.zalrolin.android.features.login.LoginActivity
import dagger.hilt.android.AndroidEntryPoint
import dialogs.ViewBoundBottomSheetDialogFragment.ToolbarStyle
import app.util.setWebViewExtras

@AndroidEntryPoint
class PastPerformanceDialogFragment :
    Hilt_PastPerformanceDialogFragment<ProductsPanelBinding>(R.layout.fragment_past_performances) {

    override val toolbarStyle = ToolbarStyle.DARK

    private val viewModel: PastPerformancesViewModel by viewModels()

    /**
     * Created as a property initializer so registration happens before the fragment starts, which
     * registerForActivityResult requires. The callback ignores the result code and any data.
     */
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            viewModel.onActivityClosed()
        }

    private fun setupRecyclerView() {
        views.ppProductsRecyclerview.apply {
            adapter = PastPerformanceProductsAdapter(
                onProductClicked = {
                    viewModel.onPpProductClicked(it)
                }
            )
            // With no item animator, a list that is submitted again redraws without change
            // animations.
            itemAnimator = null
            layoutManager = LinearLayoutManager(context)
        }
    }

    private fun updatePastPerformances(ppState: PastPerformanceState) {
        views.apply {
            ppLoadingSpinner.isVisible = ppState.loading
            // The empty message stays hidden while isInitialLoad is true, so it does not appear
            // before the first result arrives.
            noPps.isVisible = !ppState.isInitialLoad() && !ppState.hasData
            ppProductsGroup.isVisible = ppState.hasData
        }
        // Each emission that carries an error shows a new indefinite snackbar. It uses the error's
        // own string resource when there is one and the generic message otherwise.
        ppState.pPProductError?.let {
            Snackbar.make(
                views.root, it.errorMessage?.let { resId ->
                    getString(resId)
                } ?: getString(R.string.past_performances_error_message),
                Snackbar.LENGTH_INDEFINITE
            ).show()
        }
        if (ppState.showLogin) {
            activityResultLauncher.launch(LoginActivity.newIntent(requireContext()))
        }
        if (ppState.showProduct) {
            val intent = Intent().apply {
                // productUrl is a pair: first is the page URL and second is the title.
                setWebViewExtras(
                    url = ppState.productUrl.first,
                    title = ppState.productUrl.second,
                    isApiCallRequired = true
                )
            }
            // Launching fails when nothing can view the page. That failure is passed to the view
            // model instead of crashing.
            try {
                activityResultLauncher.launch(intent)
            } catch (e: ActivityNotFoundException) {
                viewModel.onShowProductFailed(e)
            }
        }
        // When there is no data, nothing is submitted, so the adapter keeps its previous list.
        if (ppState.hasData) {
            views.ppProductsRecyclerview.adapter?.let {
                // setupRecyclerView installs this adapter, so the check passes once that has run.
                if (it is PastPerformanceProductsAdapter) {
                    it.submitList(ppState.pastPerformanceProducts)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setToolbarVisible(true)
        setToolbarTitle(getString(R.string.past_performances))
        setupRecyclerView()

        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed. A recreated view
        // gets the latest state again.
        viewModel.pastPerformanceState.asLiveData().observe(viewLifecycleOwner) {
            updatePastPerformances(it)
        }
    }

    companion object {
        /**
         * The race number is stored as an Int and the other three values as Strings, each under a
         * snake_case key.
         */
        fun newInstance(
            raceNumber: Int,
            brisCode: String,
            trackType: String,
            raceDate: String
        ) = PastPerformanceDialogFragment().apply {
            arguments = bundleOf(
                "race_number" to raceNumber,
                "bris_code" to brisCode,
                "track_type" to trackType,
                "race_date" to raceDate
            )
        }
    }

    override fun bindContentView(v: View) = ProductsPanelBinding.bind(v)
}
