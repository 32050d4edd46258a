/*
 * Hosts the main drawer, toolbar and NavController content area. setupNavigation wires the graph,
 * app bar and drawer menu in onCreate, and onAppInitialized later fills the drawer header and
 * binds feature-toggle LiveData to the visibility of menu items. Each drawer tap goes through
 * onDrawerMenuItemSelected, which navigates, opens an outside intent, or for login-gated items
 * starts LoginActivity with request code 0 and the item id as passback, so onActivityResult can
 * replay that item once the login succeeds. Login state is read from drawerViewModel on each
 * header refresh, drawer open and logout event, and screens reach the toolbar through the
 * ToolbarContainer overrides.
 */
package com.zalrolin.android.features

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.onNavDestinationSelected
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import app.binding.ActivityZalrolinBinding
import app.util.DecimalParser
import app.util.Event
import app.util.NavLazyUtils.lazyNavController
import app.util.getVersionCode
import app.util.getVersionName
import app.util.navigateTo
import app.util.navigateToTodaysRaces
import app.util.resolveThemeAttribute
import app.util.sendSupportEmail
import app.util.setUrlData
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.ContactOrigin
import com.zalrolin.android.data.enums.FeatureToggles
import com.zalrolin.android.features.login.LoginActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ZalrolinDrawerActivity 
    : Hilt_ZalrolinDrawerActivity<ActivityZalrolinBinding>(),
    ToolbarContainer {

    // AppBarConfiguration treats these ids as top level, so on them the toolbar shows the drawer
    // icon instead of an Up arrow.
    private val TOP_LEVEL_DESTINATIONS = setOf(R.id.aboutUsFragment,
        R.id.accountFragment,
        R.id.contactFragment,
        R.id.evtaVioFragment,
        R.id.offersListFragment,
        R.id.termsConditionsFragment,
        R.id.todaysRacesFragment,
        R.id.wagerResponsiblyFragment,
        R.id.brineZoFragment,
        R.id.raceResultsFragment,
        R.id.garsalixFragment,
        R.id.doNotSellMyInfoFragment,
        R.id.trainingToWinFragment)

    private val drawerViewModel by viewModels<ZalrolinDrawerViewModel>()

    private val navController by lazyNavController(R.id.zalrolin_main_content_host)

    // Runs after the relogin that follows an expired session, whatever the result code: it goes
    // home unless the current screen is ProgramFragment, offersListFragment or
    // offerDetailsFragment, which stay in place.
    private val expiredJwtLoginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (navController.currentDestination?.id != R.id.ProgramFragment) {
            if (navController.currentDestination?.id != R.id.offersListFragment) {
                if (navController.currentDestination?.id != R.id.offerDetailsFragment) {
                    navController.navigate(R.id.action_home)
                }
            }
        }
    }

    // Each toolbar tap posts a fresh Event, so an observer that consumes it reacts once per tap
    // and not again on re-subscription.
    private val _onToolbarClicked = MutableLiveData<Event<Unit>>()
    override fun onToolbarClicked(): LiveData<Event<Unit>> = _onToolbarClicked

    // The coordinator also anchors the Snackbar shown when no PDF viewer is found.
    override fun getLoadingProgressContainer(): ViewGroup =
        views.zalrolinCoordinator

    private fun closeDrawer() {
        views.drawerLayout.closeDrawer(GravityCompat.START)
    }

    // Returns true even when no app can show the PDF, so the drawer still closes; the indefinite
    // Snackbar's empty OK action only dismisses it.
    private fun launchAffiliatePrivacyNotice(): Boolean {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(Uri.parse("https://www.racing.example"), "application/pdf")
            startActivity(intent)
        }
        catch (e: ActivityNotFoundException) {
            Snackbar.make(getLoadingProgressContainer(), R.string.pdf_currently_unavailable, Snackbar.LENGTH_INDEFINITE).apply {
                setAction(R.string.ok_action) { }
                show()
            }
        }
        return true
    }

    private fun launchEmail(): Boolean {
        sendSupportEmail()
        return true
    }

    // Uses request code 0 with no passback, so onActivityResult finds no menu item to replay after
    // registration.
    private fun launchRegistration(offerCode: String? = null) {
        eventManager.logEvent("Account Registration Launch")
        startActivityForResult(LoginActivity.newIntent(this, launchRegistration = true, offerCode = offerCode), 0)
    }
    private fun launchResetPassword(username: String?, urid: String?) {
        startActivity(LoginActivity.newIntent(this, userName = username, userToken = urid))
    }

    // Returns true so the caller treats the menu item as handled and closes the drawer.
    private fun launchUrlIntent(urlString: String): Boolean {
        Intent().apply {
            setUrlData(urlString)
            startActivity(this)
        }
        return true
    }

    private fun onBalanceClick() {
        // isRestart is true for any user who has deposited before, and false only on a first-time
        // deposit.
        navController.navigateTo("DEPOSIT", isRestart = !drawerViewModel.isFirstTimeDeposit())
        closeDrawer()
    }

    // The Boolean goes back to NavigationView: true marks the item as selected, and the drawer is
    // closed only in that case.
    private fun onDrawerMenuItemSelected(it: MenuItem): Boolean {
        val menuHandled = when(it.itemId) {
            // These items go straight to their graph destinations with no login check.
            R.id.aboutUsFragment,
            R.id.contactFragment,
            R.id.offers_graph,
            R.id.races_graph,
            R.id.termsConditionsFragment,
            R.id.wagerResponsiblyFragment -> it.onNavDestinationSelected(navController)
            R.id.affPrivacyNotice -> launchAffiliatePrivacyNotice()
            // Login-gated items return false while logged out, because requireLoginToNavigate has
            // already started LoginActivity and closed the drawer.
            R.id.account_graph -> requireLoginToNavigate(it)
            R.id.garsalixFragment -> {
                drawerViewModel.onGarsalixClicked()
                it.onNavDestinationSelected(navController)
            }
            R.id.evtaVioFragment -> {
                drawerViewModel.logEvtaVioMenu()
                requireLoginToNavigate(it)
            }
            R.id.privacyPolicy -> openPrivacyPolicy()
            R.id.race_results_graph -> {
                drawerViewModel.logResultsReplaysMenu()
                it.onNavDestinationSelected(navController)
            }
            R.id.stable_alerts_graph -> {
                drawerViewModel.onBrineZoClicked()
                requireLoginToNavigate(it)
            }
            R.id.chat -> {
                launchChat(ContactOrigin.Support)
                true
            }
            R.id.feedback -> launchEmail()
            R.id.todaysRacesFragment -> {
                navController.navigateToTodaysRaces()
                true
            }
            R.id.doNotSellMyInfoFragment -> {
                launchUrlIntent(getString(R.string.do_not_sell_my_info_url))
            }
            R.id.trainingToWinFragment -> {
                drawerViewModel.logTrainingToWinMenu()
                it.onNavDestinationSelected(navController)
            }
            else -> false
        }

        if (menuHandled) {
            closeDrawer()
        }

        return menuHandled
    }

    private fun onUsernameClick() {
        // Goes through the account menu item instead of navigating directly, so the drawer's
        // checked state follows the move.
        views.zalrolinNavDrawer.menu.findItem(R.id.account_graph).onNavDestinationSelected(Navigation.findNavController(this, R.id.zalrolin_main_content_host))
        closeDrawer()
    }

    private fun processDeepLink() {
        // A registration link while logged out opens registration with the link's offerCode, which
        // may be null.
        if (deepLinkPathContains("/bet/registration") && !drawerViewModel.isUserLoggedIn) {
            launchRegistration(getDeepLinkQueryParameter("offerCode"))
        }
        else if ((deepLinkPathContains("/resources/shared/html/resetPassword/resetPassword.html") ||
                    deepLinkPathContains("/bet/password/reset"))
                    && !drawerViewModel.isUserLoggedIn) {
            val username = getDeepLinkQueryParameter("usrnm")
            val urid = getDeepLinkQueryParameter("urid")
            // A reset link needs both usrnm and urid to be non-blank; for example usrnm=jo with an
            // empty urid does nothing.
            if (!username.isNullOrBlank() &&
                !urid.isNullOrBlank()) {
                launchResetPassword(username, urid)
            }
        }
    }

    // Logged out, the item id is sent as a string passback, for example an account_graph id
    // becomes its decimal text, and onActivityResult parses it back to replay this item once the
    // login succeeds.
    private fun requireLoginToNavigate(menuItem: MenuItem): Boolean {
        val navController = Navigation.findNavController(this, R.id.zalrolin_main_content_host)
        val menuHandled = if (drawerViewModel.isUserLoggedIn) {
            menuItem.onNavDestinationSelected(navController)
        } else {
            startActivityForResult(LoginActivity.newIntent(this, menuItem.itemId.toString()), 0)
            closeDrawer()
            false
        }
        return menuHandled
    }

    // Looks up the first header's views once and captures them in the listeners and observers
    // below, so it must run only after the header is inflated, which is in onAppInitialized.
    private fun setupNavDrawerHeader() {
        val headerView = views.zalrolinNavDrawer.getHeaderView(0)
        val balanceView = headerView.findViewById<TextView>(R.id.nav_drawer_balance)
        val balanceIconView = headerView.findViewById<ImageView>(R.id.nav_drawer_balance_icon)
        val usernameView = headerView.findViewById<TextView>(R.id.nav_drawer_username)
        val accountNumberView = headerView.findViewById<TextView>(R.id.nav_drawer_account_number)

        // Sets the logged-in or logged-out layout before the first user-info emission arrives.
        updateDrawerHeader()

        headerView.findViewById<Button>(R.id.nav_drawer_btn_sign_in).setOnClickListener {
            // Plain sign-in carries no passback, so after it succeeds no menu item is replayed.
            startActivityForResult(LoginActivity.newIntent(this), 0)
            closeDrawer()
        }
        headerView.findViewById<Button>(R.id.nav_drawer_btn_sign_up).setOnClickListener {
            launchRegistration()
            closeDrawer()
        }

        headerView.findViewById<TextView>(R.id.nav_drawer_username_label).setOnClickListener {
            onUsernameClick()
        }

        usernameView.setOnClickListener {
            onUsernameClick()
        }

        balanceView.setOnClickListener {
            onBalanceClick()
        }
        balanceIconView.setOnClickListener {
            onBalanceClick()
        }

        // A null user clears the name, and the header layout is then rebuilt from the current
        // login flag.
        drawerViewModel.userInfoChanged().observe(this) {
            usernameView.text = it?.firstName ?: ""
            updateDrawerHeader()
        }
        drawerViewModel.accountNumber.observe(this) {
            accountNumberView.text = it
        }
        views.drawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerStateChanged(newState: Int) {}
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}
            override fun onDrawerClosed(drawerView: View) {}
            // The balance is refreshed on each opening while logged in; the new value reaches
            // balanceView through the getAccountBalance observer below.
            override fun onDrawerOpened(drawerView: View) {
                if (drawerViewModel.isUserLoggedIn) {
                    drawerViewModel.refreshAccountBalance()
                }
            }
        })
        // The balance flow is turned into LiveData so it follows this activity's lifecycle, and
        // each value is formatted by DecimalParser.
        drawerViewModel.getAccountBalance().asLiveData().observe(this) { accountBalance ->
            balanceView.text = DecimalParser.format(accountBalance)
        }
    }

    private fun setupNavigation() {
        navController.setGraph(R.navigation.root_graph)
        setSupportActionBar(views.zalrolinAppToolbar)
        // A failed Up navigation returns false from the fallback listener, so nothing else is
        // done.
        val appBarConfiguration = AppBarConfiguration.Builder(TOP_LEVEL_DESTINATIONS)
            .setOpenableLayout(views.drawerLayout)
            .setFallbackOnNavigateUpListener { return@setFallbackOnNavigateUpListener false }
            .build()
        setupActionBarWithNavController(navController, appBarConfiguration)
        views.zalrolinAppToolbar.setupWithNavController(navController, appBarConfiguration)
        views.zalrolinNavDrawer.run {
            setupWithNavController(navController)
            // Set after setupWithNavController so this listener replaces the one it installs,
            // while the item highlighting driven by destination changes stays in place.
            setNavigationItemSelectedListener {
                onDrawerMenuItemSelected(it)
            }
            menu.findItem(R.id.doNotSellMyInfoFragment).apply {
                isVisible = true
            }
            menu.findItem(R.id.trainingToWinFragment).apply {
                isVisible = true
            }
            val affiliateActive = "".isNotEmpty()
            if (affiliateActive) {
                menu.findItem(R.id.affPrivacyNotice).apply {
                    title = getString(R.string.nav_item_aff_privacy_notice, "")
                    isVisible = true
                }
            }
            menu.findItem(R.id.appVersionLabel).apply {
                title = getString(R.string.build_version, getVersionName(), getVersionCode())
            }
            menu.findItem(R.id.gamblingLicenseLabel).apply {
                title = getString(R.string.gambling_license, drawerViewModel.licenseNumber)
            }

            // The Event's consumed check makes each logout act once, even when LiveData redelivers
            // it after a configuration change.
            drawerViewModel.onUserLoggedOut.observe(this@ZalrolinDrawerActivity) { onUserLoggedOutEvent ->
                if (!onUserLoggedOutEvent.isConsumed()) {
                    // consume() gives the expired flag, and null counts as a normal logout.
                    val userExpired = onUserLoggedOutEvent.consume() ?: false
                    closeDrawer()
                    // An expired session leaves these screens open
                    when (navController.currentDestination?.id) {
                        R.id.brineZoFragment,
                        R.id.accountHistoryFragment -> {
                            if (userExpired)
                                return@observe
                        }
                    }
                    // An expired session goes through relogin, with its callback deciding where to
                    // land; a normal logout goes straight home.
                    if (userExpired) {
                        expiredJwtLoginLauncher.launch(LoginActivity.newIntent(this@ZalrolinDrawerActivity))
                    } else {
                        navController.navigate(R.id.action_home)
                    }
                }
            }
        }
    }

    // Logged in shows the user info group and hides both buttons; logged out hides the info group,
    // shows sign in, and shows sign up only when FeatureToggles.REGISTRATION is enabled.
    fun updateDrawerHeader() {
        val headerView = views.zalrolinNavDrawer.getHeaderView(0)
        val isUserLoggedIn = drawerViewModel.isUserLoggedIn
        headerView.findViewById<View>(R.id.nav_drawer_user_info_group).visibility = when(isUserLoggedIn) {
            true -> View.VISIBLE
            false -> View.GONE
        }
        headerView.findViewById<View>(R.id.nav_drawer_btn_sign_in).visibility = when(isUserLoggedIn) {
            true -> View.GONE
            false -> View.VISIBLE
        }
        headerView.findViewById<View>(R.id.nav_drawer_btn_sign_up).visibility = when (isUserLoggedIn) {
            true -> View.GONE
            false -> if (FeatureToggles.REGISTRATION.enabled) View.VISIBLE else View.GONE
        }
    }

    override fun hideToolbar() {
        supportActionBar?.hide()
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
    }

    // Every login launch here uses request code 0; with RESULT_OK the passback id is looked up in
    // the drawer menu, a missing passback falls back to 0, and the item is replayed only when
    // findItem finds one.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 0 && data != null) {
            val menuItemId = LoginActivity.getPassbackFromIntent(data)?.toInt() ?: 0
            val menuItem = views.zalrolinNavDrawer.menu.findItem(menuItemId)
            if (resultCode == Activity.RESULT_OK && menuItem != null) {
                onDrawerMenuItemSelected(menuItem)
            }
        }
    }

    // The header and the toggle-bound menu items are set up here and not in onCreate, so they run
    // once the app has been initialized.
    override fun onAppInitialized() {
        super.onAppInitialized()

        setupNavDrawerHeader()

        drawerViewModel.offersFeatureToggle().observe(this) { enabled ->
            views.zalrolinNavDrawer.menu.findItem(R.id.offers_graph).isVisible = enabled
        }

        drawerViewModel.chatFeatureToggle().observe(this) { enabled ->
            views.zalrolinNavDrawer.menu.findItem(R.id.chat).isVisible = enabled
        }

        drawerViewModel.evtaVioFeatureToggle().observe(this) { enabled ->
            views.zalrolinNavDrawer.menu.findItem(R.id.evtaVioFragment).isVisible = enabled
        }

        drawerViewModel.historicalResultsFeatureToggle().observe(this) { enabled ->
            views.zalrolinNavDrawer.menu.findItem(R.id.race_results_graph).isVisible = enabled
        }

        drawerViewModel.garsalixFeatureToggle().observe(this) { enabled ->
            views.zalrolinNavDrawer.menu.findItem(R.id.garsalixFragment).isVisible = enabled
        }

        drawerViewModel.brineZoFeatureToggle().observe(this) { enabled ->
            views.zalrolinNavDrawer.menu.findItem(R.id.stable_alerts_graph).isVisible = enabled
        }

        // Each indicator state replaces the action view with its layout and then shows or hides it
        // with showIndicator.
        drawerViewModel.brineZoIndicator.asLiveData().observe(this) { state ->
            val menuItem = views.zalrolinNavDrawer.menu.findItem(R.id.stable_alerts_graph)
            menuItem.setActionView(state.indicatorLayout)
            menuItem.actionView?.visibility = if (state.showIndicator) View.VISIBLE else View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupNavigation()
        views.zalrolinAppToolbar.setOnClickListener {
            _onToolbarClicked.postValue(Event(Unit))
        }

        // Deep links are processed only on first creation, so a recreated activity doesn't
        // relaunch registration or password reset.
        if (savedInstanceState == null) {
            processDeepLink()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // With FLAG_ACTIVITY_NEW_TASK set, NavController.handleDeepLink clears the back stack and
        // rebuilds it for the linked destination.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        navController.handleDeepLink(intent)
    }

    override fun onResume() {
        super.onResume()
        // launchWhenResumed keeps checkEndOfLife suspended while the activity is not resumed.
        lifecycleScope.launchWhenResumed {
            checkEndOfLife()
        }
    }

    // The subtitle is cleared first so a previous screen's subtitle doesn't stay when this call
    // passes none.
    override fun setTitle(title: String?, subtitle: String?) {
        views.zalrolinAppToolbar.title = title ?: ""
        views.zalrolinAppToolbar.subtitle = null
        subtitle?.let {
            // This one-argument call takes the interface's default flag values.
            setSubTitle(it)
        }
    }

    override fun setSubTitle(subtitle: String, isToolbarClickable: Boolean, showIcon: Boolean) {
        // With showIcon the subtitle is wrapped in the expand_more_icon_ending string, and a
        // clickable toolbar gets the accent color for its subtitle while a plain one gets
        // colorOnPrimary.
        views.zalrolinAppToolbar.subtitle = when(showIcon) {
            true -> getString(R.string.expand_more_icon_ending, subtitle)
            false -> subtitle
        }
        views.zalrolinAppToolbar.isClickable = isToolbarClickable
        if (isToolbarClickable)
            views.zalrolinAppToolbar.setSubtitleTextColor(resolveThemeAttribute(R.attr.colorAccent))
        else
            views.zalrolinAppToolbar.setSubtitleTextColor(resolveThemeAttribute(R.attr.colorOnPrimary))
    }

    // Does nothing when the toolbar's layout params are not AppBarLayout.LayoutParams.
    override fun setToolbarScrollFlags(scrollFlags: Int) {
        (views.zalrolinAppToolbar.layoutParams as? AppBarLayout.LayoutParams)?.scrollFlags = scrollFlags
    }

    // Showing the toolbar also turns the Up or drawer icon back on, which hideToolbar turns off.
    override fun showToolbar() {
        supportActionBar?.show()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    fun toggleDrawerMenu() {
        if (views.drawerLayout.isOpen) views.drawerLayout.close() else views.drawerLayout.open()
    }

    override fun getViewBinding(): ActivityZalrolinBinding {
        return ActivityZalrolinBinding.inflate(layoutInflater)
    }

    companion object
}
