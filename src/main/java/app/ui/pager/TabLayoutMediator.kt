package app.ui.pager

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import app.ui.pager.TabLayoutMediator.TabConfigurationStrategy
import java.lang.ref.WeakReference
import app.race.OddsTrend

/**
 * A mediator to link a TabLayout with a ViewPager2. The mediator will synchronize the user
 * interaction of either view with the other: scrolling on the ViewPager2 will select the
 * appropriate tab, and selecting a tab from the TabLayout will scroll the ViewPager2 to the
 * appropriate item.
 *
 * @param tabLayout The TabLayout being used in the mediation.
 * @param viewPager The ViewPager2 being used in the mediation. Must have an [InfiniteStateAdapter] set.
 * @param tabConfigurationStrategy The strategy used to configure the child tabs.
 */
class TabLayoutMediator(
    private val tabLayout: TabLayout,
    private val viewPager: ViewPager2,
    private val tabConfigurationStrategy: TabConfigurationStrategy? = null,
) {
    /**
     * Guards attach() against being called twice.
     */
    private var attached: Boolean = false
    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null
    private var pageChangeCallback: PageChangeCallback? = null
    private var adapter: InfiniteStateAdapter<*>? = null
    private var adapterObserver: RecyclerView.AdapterDataObserver? = null

    /**
     * A [ViewPager2.OnPageChangeCallback] that will set the selected tab to reflect the new ViewPager2's page.
     */
    private inner class PageChangeCallback(tabLayout: TabLayout) : ViewPager2.OnPageChangeCallback() {
        // Current and previous scroll states of the pager.
        private var scrollState = 0
        private var previousScrollState = 0
        /**
         * Held weakly so this callback, which the pager keeps, does not keep the TabLayout alive.
         */
        private val tabLayoutRef = WeakReference(tabLayout)

        init {
            reset()
        }

        fun reset() {
            scrollState = ViewPager2.SCROLL_STATE_IDLE
            previousScrollState = ViewPager2.SCROLL_STATE_IDLE
        }

        override fun onPageScrollStateChanged(state: Int) {
            // The previous state tells a settle that follows a drag apart from a settle started by
            // setCurrentItem.
            previousScrollState = scrollState
            scrollState = state
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int,
        ) {
            val tabLayout = tabLayoutRef.get()
            // Virtual pager positions wrap onto tab indices, e.g. page 7 with 3 tabs scrolls to
            // tab 1.
            val tabCount = this@TabLayoutMediator.tabLayout.tabCount
            val absPos = if (tabCount > 0) position % tabCount else 0
            if (tabLayout != null && tabCount > 0) {
                // Only update the text selection if we're not settling, or we are settling after
                // being dragged
                val updateText =
                    scrollState != ViewPager2.SCROLL_STATE_SETTLING ||
                        previousScrollState == ViewPager2.SCROLL_STATE_DRAGGING
                // Update the indicator if we're not settling after being idle.
                val updateIndicator =
                    scrollState != ViewPager2.SCROLL_STATE_SETTLING ||
                        previousScrollState != ViewPager2.SCROLL_STATE_IDLE
                tabLayout.setScrollPosition(
                    absPos,
                    positionOffset,
                    updateText,
                    updateIndicator,
                )
            }
        }

        override fun onPageSelected(position: Int) {
            var position = position
            val tabLayout = tabLayoutRef.get()
            if (tabLayout != null) {
                // Reduces the virtual page to a tab index before comparing with the selected tab.
                position = position % tabLayout.tabCount
            }
            if (tabLayout != null &&
                tabLayout.selectedTabPosition != position &&
                position < tabLayout.tabCount
            ) {
                // Select the tab, only updating the indicator if we're not being dragged/settled
                // (since onPageScrolled will handle that).
                val updateIndicator = (
                    scrollState == ViewPager2.SCROLL_STATE_IDLE ||
                        scrollState == ViewPager2.SCROLL_STATE_SETTLING &&
                        previousScrollState == ViewPager2.SCROLL_STATE_IDLE
                )
                tabLayout.selectTab(
                    tabLayout.getTabAt(position),
                    updateIndicator,
                )
            }
        }
    }

    /**
     * A [TabLayout.OnTabSelectedListener] that will set the ViewPager2's current item when
     * a Tab is selected.
     */
    private class TabSelectedListener(private val viewPager: ViewPager2) : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            // When a tab is selected, just tell the pager to move to the selected duplicate.
            val adapter = viewPager.adapter
            // Start of the repeat block holding the current item, e.g. item 7 with 3 items gives
            // 6.
            val multiple =
                (adapter as? InfiniteStateAdapter<*>)?.let { infinitePagerAdapter ->
                    viewPager.currentItem / infinitePagerAdapter.listSize * infinitePagerAdapter.listSize
                } ?: 0
            // Selecting tab 2 from item 7 moves to 8, the nearest copy within the same block,
            // rather than jumping back towards 0.
            viewPager.setCurrentItem(tab.position + multiple, true)
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            // No-op
        }

        override fun onTabReselected(tab: TabLayout.Tab) {
            // No-op
        }
    }

    private inner class AdapterObserver : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            populateTabs()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            populateTabs()
        }

        override fun onItemRangeChanged(
            positionStart: Int,
            itemCount: Int,
            payload: Any?,
        ) {
            populateTabs()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            populateTabs()
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            populateTabs()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            populateTabs()
        }
    }

    /**
     * Link the TabLayout and the ViewPager2 together. Must be called after ViewPager2 has an adapter
     * set.
     *
     * @throws IllegalStateException if this mediator is already attached.
     * @throws IllegalStateException if the ViewPager2's adapter is not an [InfiniteStateAdapter].
     */
    fun attach() {
        check(!attached) { "TabLayoutMediator is already attached" }
        val adapter = viewPager.adapter
        check(adapter is InfiniteStateAdapter<*>) { "ViewPager adapter is not an InfiniteScrollingStateAdapter." }

        // The check above already proves the adapter type, so this cast cannot yield null here.
        this.adapter = viewPager.adapter as? InfiniteStateAdapter<*>
        checkNotNull(this.adapter) { "TabLayoutMediator attached before ViewPager2 has an adapter" }

        attached = true

        // Add our custom OnPageChangeCallback to the ViewPager
        pageChangeCallback = PageChangeCallback(tabLayout)
        // The callback goes in before tabs exist so page events from here on are mirrored.
        viewPager.registerOnPageChangeCallback(pageChangeCallback!!)

        // Now we'll add a tab selected listener to set ViewPager's current item
        tabSelectedListener = TabSelectedListener(viewPager)
        tabLayout.addOnTabSelectedListener(tabSelectedListener!!)

        // Observe the pager adapter so the tabs follow its data, then populate them
        adapterObserver = AdapterObserver()
        // Registered before the first populate, so any later data change rebuilds the tabs.
        this.adapter!!.registerAdapterDataObserver(adapterObserver!!)

        populateTabs()

        // Now update the scroll position to match the ViewPager's current item
        tabLayout.setScrollPosition(viewPager.currentItem, 0f, true)
    }

    fun detach() {
        // Must follow attach(); the non-null assertions here throw if nothing is registered.
        adapter?.unregisterAdapterDataObserver(adapterObserver!!)
        adapterObserver = null

        tabSelectedListener?.let {
            tabLayout.removeOnTabSelectedListener(it)
        }

        viewPager.unregisterOnPageChangeCallback(pageChangeCallback!!)
        tabSelectedListener = null
        pageChangeCallback = null
        adapter = null

        attached = false
    }

    private fun populateTabs() {
        // Every adapter change rebuilds all tabs from scratch instead of patching ranges.
        tabLayout.removeAllTabs()
        adapter?.let {
            for (i in 0 until it.listSize) {
                val tab = tabLayout.newTab()
                tabConfigurationStrategy?.onConfigureTab(tab, i)
                // Added unselected, so building tabs does not fire the selection listener for each
                // one.
                tabLayout.addTab(tab, false)
            }


            // make sure we reflect the currently set ViewPager item
            if (it.listSize > 0) {
                val lastItem = tabLayout.tabCount - 1
                // The virtual item is reduced to a tab index before being compared with the
                // selected tab.
                val currentItem = Math.min(viewPager.currentItem % it.listSize, lastItem)
                if (currentItem != tabLayout.selectedTabPosition) {
                    // The listener then targets tab position plus the current block start, which
                    // equals the current item, so the pager does not move.
                    tabLayout.selectTab(tabLayout.getTabAt(currentItem))
                }
            }
        }
    }

    /**
     * Called for each tab as it is created, to set its text, icon and other attributes.
     */
    fun interface TabConfigurationStrategy {
        fun onConfigureTab(tab: TabLayout.Tab, position: Int)
    }
}
