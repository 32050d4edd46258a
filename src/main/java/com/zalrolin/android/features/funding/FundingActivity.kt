/*
 * Runs a deposit flow whose inputs arrive as intent extras: a suggested amount, warning text and
 * allowed funding ids. onCreate passes those extras to the navigation graph as start arguments,
 * and onAppInitialized uses them again for a deposit navigation. The view model's first-deposit
 * check decides whether all methods are offered. Toolbar requests from hosted screens change the
 * activity's own toolbar.
 */
package com.zalrolin.android.features.funding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import app.binding.FundingActivityBinding
import com.google.android.material.appbar.AppBarLayout
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.FundingActions
import com.zalrolin.android.data.enums.FundingMethods
import com.zalrolin.android.features.ToolbarContainer
import com.zalrolin.android.features.ZalrolinActivity
import com.zalrolin.android.features.funding.fundingMethodList.FundingMethodListFragment
import dagger.hilt.android.AndroidEntryPoint
import app.util.Event
import app.util.getEmpty
import app.util.NavLazyUtils.lazyNavController
import app.util.navigate
import app.util.resolveThemeAttribute

@AndroidEntryPoint
class FundingActivity : Hilt_FundingActivity<FundingActivityBinding>(), ToolbarContainer {
    // region vars
    private val fundingIds by lazy { intent?.extras?.getIntArray("fundingIds") }
    /**
     * Each extra is read once, on first access, and a missing key gives null.
     */
    private val suggestedAmount by lazy { intent?.extras?.getString("suggestedAmount") }
    private val amountWarningText by lazy { intent?.extras?.getString("amountWarningText") }
    private val navController by lazyNavController(R.id.funding_nav_host_fragment)
    private val viewModel by viewModels<FundingActivityViewModel>()
    // endregion

    // region lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupNavigation()
    }

    override fun onResume() {
        super.onResume()
        // The suspend check runs only while the activity is resumed and pauses if it leaves that
        // state; every onResume starts another one.
        lifecycleScope.launchWhenResumed {
            checkEndOfLife()
        }
    }
    // endregion

    // region nav
    private fun navigateToFunding(
        suggestedAmount: String?,
        fundingIds: IntArray,
        fundingName: String? = null,
        forceShow: Boolean = false
    ) {
        // Without a suggested amount, the amount and warning text are left out. showAllMethods is
        // true for returning depositors, or whenever forceShow is set.
        if (suggestedAmount == null) {
            navController.navigate(
                FundingActions.DEPOSIT.displayName,
                fundingName,
                showAllMethods = !viewModel.isFirstTimeDeposit() || forceShow,
                fundingIds = fundingIds
            )
        } else {
            // This is the same navigation with the amount and warning text added; the fourth
            // positional argument carries the same show-all flag.
            navController.navigate(
                FundingActions.DEPOSIT.displayName,
                fundingName,
                suggestedAmount,
                !viewModel.isFirstTimeDeposit() || forceShow,
                amountWarningText = amountWarningText,
                fundingIds = fundingIds
            )
        }
    }

    private fun setupNavigation() {
        // A null id array becomes empty, so the start destination still gets an ids argument.
        val args = FundingMethodListFragment.createArgsBundle(
            suggestedAmount, amountWarningText, fundingIds ?: intArrayOf()
        )
        navController.setGraph(R.navigation.funding_graph, args)
        setSupportActionBar(views.zalrolinAppToolbar)
        // Navigating up from the start destination closes the activity
        val appBarConfig = AppBarConfiguration(setOf(), null) {
            finish()
            true
        }
        setupActionBarWithNavController(navController, appBarConfig)
        views.zalrolinAppToolbar.setupWithNavController(navController, appBarConfig)
    }
    // endregion

    override fun onAppInitialized() {
        // Null ids become empty, which takes the same path as several ids.
        val ids = fundingIds ?: intArrayOf()

        // Example: ids [4], where method 4 has a fund name, pass that name with forceShow true, so
        // all methods show even on a first deposit. Ids [4, 9] pass no name, and forceShow is
        // false.
        if (ids.size == 1) {
            val fundingMethod = FundingMethods.fromId(ids[0])
            val hasFundName = fundingMethod?.fundName != null

            navigateToFunding(
                suggestedAmount,
                ids,
                FundingMethods.fromId(ids[0])?.fundName,
                hasFundName.and(true)
            )
        } else {
            navigateToFunding(suggestedAmount, ids)
        }
    }

    // region toolbar
    override fun onToolbarClicked(): LiveData<Event<Unit>> {
        // This is a new LiveData that nothing posts to, so observers never see a click.
        return MutableLiveData()
    }

    override fun showToolbar() {

    }

    override fun hideToolbar() {

    }

    override fun setTitle(title: String?, subTitle: String?) {
        // A null title clears the text, but a null subtitle leaves the current one in place.
        views.zalrolinAppToolbar.title = title ?: String.getEmpty()
        subTitle?.let {
            views.zalrolinAppToolbar.subtitle = it
        }
    }

    override fun setSubTitle(subtitle: String, isAccent: Boolean, isEnabled: Boolean) {
        views.zalrolinAppToolbar.subtitle = subtitle

        if (isAccent) {
            views.zalrolinAppToolbar.setSubtitleTextColor(resolveThemeAttribute(R.attr.colorAccent))
        } else {
            views.zalrolinAppToolbar.setSubtitleTextColor(resolveThemeAttribute(R.attr.colorOnPrimary))
        }
    }

    override fun setToolbarScrollFlags(scrollFlags: Int) {
        // The safe cast makes this a no-op when the toolbar's layout params are not AppBarLayout
        // ones.
        with(views.zalrolinAppToolbar.layoutParams as? AppBarLayout.LayoutParams) {
            this?.scrollFlags = scrollFlags
        }
    }
    // endregion

    override fun getViewBinding(): FundingActivityBinding = FundingActivityBinding.inflate(layoutInflater)
    override fun getLoadingProgressContainer(): ViewGroup = findViewById(R.id.funding_layout)

    companion object {
        // These keys must match the extras read above. An empty list gives an empty array, which
        // is handled like several ids.
        fun newIntent(
            context: Context,
            suggestedAmount: String? = null,
            amountWarningText: String? = null,
            fundingIds: List<Int> = emptyList()
        ): Intent {
            return Intent(context, FundingActivity::class.java).apply {
                putExtra("suggestedAmount", suggestedAmount)
                putExtra("amountWarningText", amountWarningText)
                putExtra("fundingIds", fundingIds.toIntArray())
            }
        }
    }
}
