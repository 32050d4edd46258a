/*
 * Shows the user's offers either as a paged "all offers" view or as a vertical list of active or
 * ended offers, depending on the list type stored in the view model. The tab layout writes that
 * type into the view model. The offers LiveData drives the screen: each emission rebuilds the
 * pager and then shows an empty-state error view or binds the list for the current type. Tapping a
 * list item opens a summary dialog, whose actions lead to today's races, funding or offer details.
 * Submitting a search also opens details. The pager's chosen offer id is kept in the view model so
 * it survives pager rebuilds.
 */
package com.zalrolin.android.features.offers.offersList

import android.app.Activity
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import app.binding.OffersListBinding
import app.model.status.Offer
import app.screens.InfoDialogFragment
import app.ui.pager.TabLayoutMediator as PagerTabMediator
import app.util.format
import app.util.getAllTabs
import com.google.android.material.tabs.TabLayout
import com.zalrolin.android.NavActions
import com.zalrolin.android.R
import com.zalrolin.android.components.ErrorView
import com.zalrolin.android.data.enums.FeatureToggles
import com.zalrolin.android.features.funding.FundingActivity
import com.zalrolin.android.features.offers.offerDetails.GarsaTiaSummaryDialogFragment
import com.zalrolin.android.features.offers.offersList.OffersListViewModel.OfferListTypes
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class OffersListFragment : Hilt_OffersListFragment<OffersListBinding>() {

    /**
     * Scoped to this fragment, so visibleOffersList and selectedOfferId outlive view recreation
     * and configuration changes.
     */
    private val viewModel: OffersListViewModel by viewModels()

    /**
     * Replaced on every offers emission by setupAllOffersListView, so bindAllOffers and the page
     * callback may only run after the first emission.
     */
    private lateinit var allOffersListAdapter: OffersListPagerAdapter

    /**
     * Created once per view and shared by the ACTIVE and ENDED lists; only the item decoration
     * differs between them.
     */
    private lateinit var activeEndedOffersAdapter: ActiveEndedOffersAdapter

    /**
     * Held so that onDestroyView and the next rebuild can detach the previous mediator before
     * attaching a new one to the same pager.
     */
    private var tabMediator: PagerTabMediator? = null

    /**
     * Kept for the same reason as tabMediator; without unregistering, callbacks from earlier
     * rebuilds would pile up on the pager.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    /**
     * Set by onOfferSelected so that the DETAILS action can dismiss the dialog after navigating.
     */
    private var offerSummaryDialog: GarsaTiaSummaryDialogFragment? = null

    /**
     * Registered at construction, as the Activity Result API requires. Only RESULT_OK from funding
     * moves on to today's races; any other result leaves the user here.
     */
    private val fundingActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            navigateToTodaysRaces()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.options_offers_list, menu)
        // The cast throws if the search item has no SearchView as its action view.
        val findSearchMenuItem =
            menu.findItem(R.id.action_search_offer).actionView as SearchView
        setupSearch(findSearchMenuItem)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun inflate(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): OffersListBinding = OffersListBinding.inflate(inflater, viewGroup, false)

    @Suppress("CyclomaticComplexMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the toggle is off this navigates away, but the rest of the setup below still runs.
        if (!FeatureToggles.SHOW_OFFERS.enabled) {
            navigateToTodaysRaces()
        }
        setHasOptionsMenu(true)
        disableScrollableToolbar()
        setupOffersTabLayout()
        // The tabs are set up before the offers are observed, so visibleOffersList already
        // reflects the selected tab when the first list arrives.
        setupOffersRecyclerView()

        // Logged-out users see no tabs, so they stay on whichever list type is current.
        viewModel.userLoginState.observe(viewLifecycleOwner) { isLoggedIn ->
            views.offersTablayout.visibility = if (isLoggedIn) View.VISIBLE else View.GONE
        }

        // Observe loading state of list of offers
        views.loadingSpinner.visibility = View.VISIBLE
        // The spinner is shown before observing; if the LiveData already holds a value, it is
        // delivered at once and hides the spinner again.
        viewModel.getOffers().observe(viewLifecycleOwner) { offers ->
            views.loadingSpinner.visibility = View.GONE
            setupAllOffersListView()
            if (offers.isEmpty()) {
                onEmptyOffersList()
            } else {
                onOffersChanged(offers)
            }
        }

        // If the OfferSummaryDialog was showing when element was destroyed, remove it.
        val findFragmentByTag =
            childFragmentManager.findFragmentByTag(GarsaTiaSummaryDialogFragment.TAG)
        if (findFragmentByTag is GarsaTiaSummaryDialogFragment) {
            findFragmentByTag.dismiss()
        }
    }

    /**
     * The mediator and the page callback are released before the adapters are cleared, and all of
     * this happens before super.onDestroyView, while the binding is still in use.
     */
    override fun onDestroyView() {
        tabMediator?.detach()
        tabMediator = null
        pageChangeCallback?.let { views.allOffersList.unregisterOnPageChangeCallback(it) }
        pageChangeCallback = null
        views.allOffersList.adapter = null
        views.offersRecyclerview.adapter = null
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The priority order item opens an info dialog; every other item goes to the default
        // handling.
        if (item.itemId == R.id.action_priority_order) {
            InfoDialogFragment.Factory.newInstance(
                getString(R.string.priority_order_dialog_title),
                getString(R.string.priority_order_dialog_message)
            )
                .show(childFragmentManager, "offer_priority_order_dialog")
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * This runs again after invalidateOptionsMenu in onTabSelected, so the enabled state follows
     * the current tab.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Disable priority order menu user is viewing ENDED offers
        menu.findItem(R.id.action_priority_order)?.let { item ->
            item.isEnabled = viewModel.visibleOffersList != OfferListTypes.ENDED
        }
    }

    private fun bindActiveOffers(offers: List<Offer>) {
        // ACTIVE uses no dividers, so any left over from the ENDED list are removed first.
        removeItemDecorations()
        activeEndedOffersAdapter.submitList(offers)
    }

    private fun bindAllOffers(offers: List<Offer>) {
        allOffersListAdapter.submitList(offers)
        // The rebuilt adapter starts at page 0. If the offer shown there differs from the saved
        // selectedOfferId, the pager jumps to the saved offer's page without animation. For
        // example, saved id 42 on page 3 gives setCurrentItem(3, false).
        val offerId = viewModel.selectedOfferId
        if (allOffersListAdapter.getItemId(views.allOffersList.currentItem) != offerId) {
            views.allOffersList.setCurrentItem(
                allOffersListAdapter.getPosition(offerId),
                false
            )
        }
    }

    private fun bindEndedOffers(offers: List<Offer>) {
        // Decorations are cleared before one divider is added, so switching to ENDED again does
        // not stack dividers.
        removeItemDecorations()
        views.offersRecyclerview.addItemDecoration(ActiveEndedOffersAdapter.OffersItemDivider())
        activeEndedOffersAdapter.submitList(offers)
    }

    private fun navigateToFunding(offer: Offer) {
        // The warning and the formatted amount are both present only when the offer has a minimum
        // amount; otherwise both are passed as null.
        val warningMessage = offer.minAmount?.let {
            getString(R.string.offer_deposit_warning)
        }
        val intent = FundingActivity.newIntent(
            requireContext(),
            offer.minAmount?.let {
                it.format()
            },
            warningMessage,
            offer.fundingIds
        )
        fundingActivityLauncher.launch(intent)
    }

    /**
     * Reached when the feature toggle is off, after a successful funding result, and from the
     * BET_NOW action.
     */
    private fun navigateToTodaysRaces() {
        findNavController().navigate(NavActions.todaysRaces())
    }

    @Suppress("LongMethod")
    private fun onEmptyOffersList() {
        // The title and the message depend on which list came back empty.
        val errorViewDataPair = when (viewModel.visibleOffersList) {
            OfferListTypes.ALL -> Pair(
                getString(R.string.no_offers_available),
                getString(R.string.no_offers_available_details)
            )
            OfferListTypes.ACTIVE -> Pair(
                getString(R.string.no_active_offers_available),
                getString(R.string.no_active_offers_available_details)
            )
            OfferListTypes.ENDED -> Pair(
                getString(R.string.no_ended_offers_available),
                getString(R.string.no_ended_offers_available_details)
            )
        }

        views.offersListErrorView.apply {
            title = errorViewDataPair.first
            mainMessage = errorViewDataPair.second
            // Only show the view all offers button if error is from a different ListType
            if (viewModel.visibleOffersList != OfferListTypes.ALL) {
                textButtonIsVisible = true
                setTextButtonText(getString(R.string.view_all_offers_button_title), true)
                setTextButtonClickListener {
                    val allOffersTab = views.offersTablayout.getAllTabs().firstOrNull {
                        it.tag == OfferListTypes.ALL
                    }
                    allOffersTab?.select()
                }
            } else {
                textButtonIsVisible = false
            }
        }
        // The error view replaces the pager, the indicators and the recycler view.
        setVisibleViews(errorVisible = true)
    }

    /**
     * Only DETAILS dismisses the dialog and clears the reference; the other actions leave the
     * dialog to itself.
     */
    private fun onOfferAction(action: GarsaTiaSummaryDialogFragment.Companion.OfferActions, offer: Offer) {
        when (action) {
            GarsaTiaSummaryDialogFragment.Companion.OfferActions.BET_NOW -> navigateToTodaysRaces()
            GarsaTiaSummaryDialogFragment.Companion.OfferActions.DEPOSIT_NOW -> navigateToFunding(offer)
            GarsaTiaSummaryDialogFragment.Companion.OfferActions.DETAILS -> {
                findNavController().navigate(OffersListFragmentDirections.actionOffersListToOfferDetails(offer.offerCode, offer.uuid, offer.offerId))
                offerSummaryDialog?.dismiss()
                offerSummaryDialog = null
            }
        }
    }

    private fun onOfferSelected(offer: Offer) {
        // Each selection creates a new dialog and overwrites the previous reference.
        offerSummaryDialog =
            GarsaTiaSummaryDialogFragment.createInstance(
                offerId = offer.offerId,
                offerClaimId = offer.garsaTiaId
            )
        offerSummaryDialog?.setOnOfferActionListener(::onOfferAction)
        offerSummaryDialog?.show(childFragmentManager, GarsaTiaSummaryDialogFragment.TAG)
    }

    private fun onOffersChanged(offers: List<Offer>) {
        // The content views for the current type are made visible before the data is bound.
        setVisibleViews()
        when (viewModel.visibleOffersList) {
            OfferListTypes.ALL -> bindAllOffers(offers)
            OfferListTypes.ACTIVE -> bindActiveOffers(offers)
            OfferListTypes.ENDED -> bindEndedOffers(offers)
        }
    }

    private fun removeItemDecorations() {
        for (index in 0 until views.offersRecyclerview.itemDecorationCount) {
            views.offersRecyclerview.removeItemDecorationAt(index)
        }
    }

    /**
     * With the default of false, visibility follows the list type. For example, ENDED hides the
     * pager and the indicators and shows the recycler view, while ALL does the opposite.
     */
    private fun setVisibleViews(errorVisible: Boolean = false) {
        if (errorVisible) {
            views.offersListErrorView.visibility = View.VISIBLE
            views.allOffersList.visibility = View.GONE
            views.allOffersListIndicators.visibility = View.GONE
            views.offersRecyclerview.visibility = View.GONE
        } else {
            views.offersListErrorView.visibility = View.GONE
            val offerType = viewModel.visibleOffersList
            // All offers list is only available in ALL list
            views.allOffersList.visibility = if (offerType == OfferListTypes.ALL) {
                View.VISIBLE
            } else View.GONE
            // All offers indicators are only available in ALL list
            views.allOffersListIndicators.visibility = if (views.allOffersList.visibility == View.VISIBLE) {
                View.VISIBLE
            } else View.GONE
            // Active and Ended lists use the RecyclerView
            views.offersRecyclerview.visibility = if (offerType == OfferListTypes.ACTIVE ||
                offerType == OfferListTypes.ENDED
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    /**
     * This runs on every emission, so the pager always gets a fresh adapter and returns to page 0
     * until bindAllOffers restores the saved offer.
     */
    private fun setupAllOffersListView() {
        allOffersListAdapter = OffersListPagerAdapter(this)
        views.allOffersList.adapter = allOffersListAdapter
        tabMediator?.detach()
        tabMediator = PagerTabMediator(views.allOffersListIndicators, views.allOffersList)
        tabMediator!!.attach()
        pageChangeCallback?.let { views.allOffersList.unregisterOnPageChangeCallback(it) }
        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // The offer id is saved only once scrolling settles, so selectedOfferId tracks the
                // page the user stopped on, not the pages passed along the way.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    viewModel.selectedOfferId =
                        allOffersListAdapter.getItemAtPosition(views.allOffersList.currentItem).offerId
                }
            }
        }
        views.allOffersList.registerOnPageChangeCallback(pageChangeCallback!!)
    }

    /**
     * Rows are laid out top to bottom, and a tap on a row opens the summary dialog for that offer.
     */
    private fun setupOffersRecyclerView() {
        activeEndedOffersAdapter =
            ActiveEndedOffersAdapter({ garsaTia ->
                onOfferSelected(garsaTia)
            })
        views.offersRecyclerview.adapter = activeEndedOffersAdapter
        views.offersRecyclerview.layoutManager = LinearLayoutManager(
            views.offersRecyclerview.context,
            LinearLayoutManager.VERTICAL,
            false
        )
    }

    private fun setupOffersTabLayout() {
        views.offersTablayout.apply {
            // The listener is added before the tabs, so the initial selection made by addTab also
            // runs onTabSelected and sets up the menu and tracking.
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

                override fun onTabReselected(tab: TabLayout.Tab) {
                }

                override fun onTabSelected(tab: TabLayout.Tab) {
                    val offerType = tab.tag as? OfferListTypes
                    // A tab without an OfferListTypes tag falls back to ALL.
                    viewModel.visibleOffersList = offerType ?: OfferListTypes.ALL
                    activity?.invalidateOptionsMenu()
                    // The event name is built from the tab text; a tab labelled "X" is tracked as
                    // "X Offers Screen".
                    eventManager.trackEvent(
                        "${tab.text} Offers Screen",
                        this::class
                    )
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                }
            })
            // One tab is added per enum value, in declaration order. Only the tab matching the
            // stored type is selected, so the chosen list survives view recreation.
            OfferListTypes.values().forEach {
                val tab = newTab()
                tab.text = it.displayName
                tab.tag = it
                addTab(tab, it == viewModel.visibleOffersList)
            }
        }
    }

    private fun setupSearch(searchMenuItem: SearchView) {
        searchMenuItem.setSubmitButtonEnabled(true)
        // The AllCaps filter on the SearchView's inner text field turns typed input into upper
        // case.
        searchMenuItem.findViewById<EditText>(R.id.search_src_text)?.filters =
            arrayOf<InputFilter>(InputFilter.AllCaps())
        searchMenuItem.queryHint = getString(R.string.offer_search_hint)
        searchMenuItem.setOnQueryTextListener(object : SearchView.OnQueryTextListener {

            override fun onQueryTextChange(newText: String?): Boolean {
                // Returning false leaves typing to the default handling; nothing is filtered while
                // the user types.
                return false
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                // A submitted query goes straight to offer details, passed as the only argument to
                // the navigation action.
                findNavController().navigate(
                        OffersListFragmentDirections.actionOffersListToOfferDetails(
                            query
                        )
                    )
                return true
            }
        })
    }
}
