/*
 * Feeds offers into a RecyclerView, choosing the ended or active row layout from each offer's
 * status, and works out where day section headers fall in the list. The nested OffersItemDivider
 * asks the adapter the same header questions for each visible child. It reserves space in
 * getItemOffsets, then onDraw paints a today, yesterday or full-date header into that space, or a
 * thin divider above other rows. The three checks cannot overlap: isCompletedYesterday returns
 * false for a first-today row, and isNewDate returns false for either, so a row gets at most one
 * header.
 */
package com.zalrolin.android.features.offers.offersList

import android.graphics.Canvas
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.EndedOfferViewHolderBinding
import app.binding.ViewHolderActiveOfferBinding
import app.model.status.Offer
import app.util.DateUtils.formatDate
import app.util.DateUtils.isToday
import app.util.DateUtils.isYesterday
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.offers.OfferStatus
import com.zalrolin.android.features.common.ItemDivider

class ActiveEndedOffersAdapter(private val onOfferClick: (offer: Offer) -> Unit, diffCallback: ActiveEndedOffersDiffUtil = ActiveEndedOffersDiffUtil()) :
        ListAdapter<Offer, ActiveEndedOffersViewHolder<*>>(diffCallback) {

    /**
     * The status ordinal doubles as the view type, and onCreateViewHolder turns it back into an
     * OfferStatus, so the two must stay in step.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).status.ordinal
    }

    /**
     * True only for the first row that ended yesterday: the row must pass isYesterday while the
     * row above does not. Position -1 is what getChildAdapterPosition returns for a view with no
     * adapter position.
     */
    fun isCompletedYesterday(position: Int): Boolean {
        if (position == -1 || isFirstCompletedItemToday(position)) {
            return false
        }

        val item = getItem(position)
        // At position 0 the lookup of index -1 throws, and catching it leaves previousItem null,
        // so the first row is compared against nothing.
        val previousItem = try {
            getItem(position - 1)
        } catch(e: Exception) {
            null
        }

        val isTodayItem = isYesterday(item.endedDate)
        val isTodayPrevious = isYesterday(previousItem?.endedDate)

        // Grouping the similar logic, if a date exists and the item is a new 'day completed'
        return !isTodayPrevious && isTodayItem
    }

    /**
     * True for the first row that ended today, using the same previous-row comparison as
     * isCompletedYesterday.
     */
    fun isFirstCompletedItemToday(position: Int): Boolean {
        if (position == -1) {
            return false
        }

        val item = getItem(position)
        val previousItem = try {
            getItem(position - 1)
        } catch (e: Exception) {
            null
        }

        val isTodayItem = isToday(item.endedDate)
        val isTodayPrevious = isToday(previousItem?.endedDate)
        // Grouping the similar logic, if a date exists and the item is a new 'day completed'
        return (!isTodayPrevious && isTodayItem)
    }

    /**
     * Marks any other row whose day differs from the row above. Days are compared as "EEEE, MMMM
     * d" strings, so a row formatted "Monday, March 4" under one formatted "Sunday, March 3" is
     * new. Two rows that both lack endedDate give equal nulls and are not new. The first row,
     * which has no previous item, counts as new unless one of the two earlier checks claimed it.
     */
    fun isNewDate(position: Int): Boolean {
        if (position == -1 || isFirstCompletedItemToday(position) || isCompletedYesterday(position)) {
            return false
        }

        val item = getItem(position)
        val previousItem = try {
            getItem(position - 1)
        } catch (e: Exception) {
            null
        }

        return if (item == null) {
            false
        } else if(previousItem != null) {
            val itemDate = item.endedDate?.let { it.formatDate("EEEE, MMMM d") }
            val previousItemDate = previousItem.endedDate?.let { it.formatDate("EEEE, MMMM d") }

            // Grouping the similar logic, if a date exists and the item is a new 'day completed'
            itemDate != previousItemDate
        } else {
            true
        }
    }

    override fun onBindViewHolder(holder: ActiveEndedOffersViewHolder<*>, position: Int) {
        val offer = getItem(position)
        // The listener is set again on every bind, so a recycled holder reports the offer it now
        // shows rather than the one it held before.
        holder.itemView.setOnClickListener {
            onOfferClick(offer)
        }

        holder.bindOffer(offer)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActiveEndedOffersViewHolder<*> {
        val inflater = LayoutInflater.from(parent.context)
        val status = OfferStatus.fromOrdinal(viewType)
        return when (status) {
            OfferStatus.Ended -> {
                val binding = EndedOfferViewHolderBinding.inflate(inflater, parent, false)
                EndedOffersViewHolder(binding)
            }
            else -> {
                val binding = ViewHolderActiveOfferBinding.inflate(inflater, parent, false)
                ActiveOffersViewHolder(binding)
            }
        }
    }

    /**
     * Must be attached to a RecyclerView whose adapter is ActiveEndedOffersAdapter, because both
     * overrides cast to it.
     */
    class OffersItemDivider : ItemDivider() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val adapter = parent.adapter as ActiveEndedOffersAdapter
            val index = parent.getChildAdapterPosition(view)

            // If the item is a new today, yesterday, or other date group create the space for them
            if(adapter.isFirstCompletedItemToday(index) ||
                        adapter.isCompletedYesterday(index) ||
                        adapter.isNewDate(index)) {

                // A header row gets a top gap as tall as the measured section header, and onDraw
                // then fills that gap.
                val sectionHeader = getSectionHeader(parent)
                outRect.top = sectionHeader.measuredHeight
            } else if (index > 0) {
                // Only set a top offset if we aren't the first item.
                val dividerItem = getItemDivider(view)
                // Grab the divider drawable so that we can get its height.
                outRect.top = dividerItem.intrinsicHeight
            }
        }

        override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            // Get the boundaries for the drawing area for the left and right sides using the recyclerview parent.
            val leftPadding = parent.paddingLeft
            val rightPadding = parent.width - parent.paddingRight
            val adapter = parent.adapter as ActiveEndedOffersAdapter
            val divider = getItemDivider(parent)

            // Drawing each date header
            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)
                val index = parent.getChildAdapterPosition(child)
                // The checks run in the same order as in getItemOffsets, so the header drawn
                // matches the space reserved for it.
                if (adapter.isFirstCompletedItemToday(index)) {
                    val todayText = parent.context.getString(R.string.offer_today_header_title)
                    drawSectionHeader(todayText, R.attr.colorBackgroundLightDark, R.attr.colorOnBackgroundDark, child, parent, canvas)
                } else if (adapter.isCompletedYesterday(index)) {
                    adapter.getItem(index)?.let { offer ->
                        offer.endedDate?.let {
                            // The yesterday header gets the end date, formatted as "MMMM d", as
                            // its string argument.
                            val yesterdayText = parent.context.getString(R.string.offer_yesterday_header_title, it.formatDate("MMMM d"))
                            drawSectionHeader(yesterdayText, R.attr.colorBackgroundLightDark, R.attr.colorOnBackgroundDark, child, parent, canvas)
                        }
                    }
                } else if (adapter.isNewDate(index)) {
                    // Apply the date text for the header
                    adapter.getItem(index)?.let { offer ->
                        offer.endedDate?.let { date ->
                            val dateText = date.formatDate("EEEE, MMMM d")
                            drawSectionHeader(dateText, R.attr.colorBackgroundLightDark, R.attr.colorOnBackgroundDark, child, parent, canvas)
                        }
                    }
                } else if (index != -1) {
                    val params = child.layoutParams as RecyclerView.LayoutParams
                    val bottom: Int = child.top - params.topMargin
                    // The divider fills the band just above the child's top margin. With child.top
                    // 200, topMargin 8 and a 2px divider, it spans 190 to 192.
                    divider.setBounds(leftPadding, child.top - divider.intrinsicHeight - params.topMargin, rightPadding, bottom)
                    divider.draw(canvas)
                }
            }
        }
    }
}
