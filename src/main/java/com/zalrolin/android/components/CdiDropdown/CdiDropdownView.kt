/*
 * A dropdown field that shows the current selection (or a title when nothing is selected) and
 * opens a bottom sheet listing the items of an ItemListAdapter when tapped. In the sheet,
 * CdiDropdownAdapter wraps that ItemListAdapter for a RecyclerView and forwards its data-set
 * changes. A tapped row flows from the row's click listener to the dialog's listener, then to
 * onBottomSheetItemClicked, which stores the item and text and calls the view's own listener
 * before the sheet dismisses. The view also observes the adapter, so when the list changes and the
 * selected item has left it, selection falls back to position 0.
 */
package com.zalrolin.android.components.CdiDropdown

import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.database.DataSetObserver
import android.os.Bundle
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.CdiDropdownBinding
import com.zalrolin.android.R
import com.zalrolin.android.StyleableAttributes
import dialogs.CdiBottomSheet
import ui.list.ItemListAdapter
import ui.list.ItemViewHolder
import app.util.applySoftInputMode
import app.util.empty
import app.util.findActivity
import app.util.getSoftInputMode
import app.util.NavLazyUtils.lazyFindView

class CdiDropdownView(
    context: Context,
    attrSet: AttributeSet?,
    defStyleAttr: Int)

    : ConstraintLayout(context, attrSet, defStyleAttr) {

    constructor(context: Context, attrSet: AttributeSet) : this(context, attrSet, R.attr.CdiDropdownStyle)

    companion object

    /**
     * Only the title is stored in the arguments bundle; the adapter and the listener live in plain
     * fields set by newInstance, so a recreated instance has neither.
     */
    class CdiDropdownDialog : CdiBottomSheet<CdiDropdownBinding>(R.layout.dialog_cdi_dropdown_list) {

        companion object {
            val logTag: String = CdiDropdownDialog::class.java.simpleName
            fun newInstance(title: String, dropdownAdapter: ItemListAdapter, onItemSelected: ((Any, String) -> Unit)?): CdiDropdownDialog {
                val dialog = CdiDropdownDialog()
                dialog.arguments = bundleOf(
                    "TITLE" to title
                )
                dialog.setDropdownAdapter(dropdownAdapter)
                dialog.setItemSelectedListener(onItemSelected)
                return dialog
            }
        }
        /**
         * Read once, on first use; it is null when the dialog has no arguments or no "TITLE"
         * entry.
         */
        private val title: String? by lazy { arguments?.getString("TITLE") }
        private var dropdownAdapter: ItemListAdapter? = null
        private var itemSelectedListener: ((Any, String) -> Unit)? = null
        fun setDropdownAdapter(adapter: ItemListAdapter) {
            dropdownAdapter = adapter
        }
        fun setItemSelectedListener(listener: ((Any, String) -> Unit)?) {
            itemSelectedListener = listener
        }

        /**
         * Holds the activity's soft input mode from onViewCreated so onDestroy can put it back; it
         * stays null when no activity is found, and then nothing is restored.
         */
        private var savedWindowFlags: Int? = null

        override fun bindContentView(view: View): CdiDropdownBinding = CdiDropdownBinding.bind(view)

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // A restored instance has lost its adapter and listener because those were never
            // saved, so it closes itself at once.
            savedInstanceState?.run {
                dismiss()
            }
            title?.run {
                setToolbarTitle(this)
            }
            // Hides the toolbar for a null, empty or whitespace-only title; for example, "  "
            // hides it.
            if (title?.isNotBlank() != true) {
                setToolbarVisible(false)
            }
            context?.findActivity()?.let { activity ->
                // remember the activity's soft input mode so it can be restored on destroy
                savedWindowFlags = activity.getSoftInputMode()
                activity.applySoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
            }


            with(views.cdiDropdownRecycler) {
                dropdownAdapter?.let {
                    // The row callback passes the item and its text to the listener first and
                    // dismisses afterwards. With no adapter set, the recycler is left without one.
                    adapter = CdiDropdownAdapter(it, { item, text ->
                        itemSelectedListener?.invoke(item, text)
                        dismiss()
                    })
                }
                layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            }
        }

        /**
         * Removes the wrapper's observer before dropping the adapter so the shared ItemListAdapter
         * no longer notifies it. The soft input mode is restored only after super.onDestroy.
         */
        override fun onDestroy() {
            (views.cdiDropdownRecycler.adapter as? CdiDropdownAdapter)?.run {
                unregisterObserver()
            }
            views.cdiDropdownRecycler.adapter = null
            super.onDestroy()
            savedWindowFlags?.run {
                context?.findActivity()?.applySoftInputMode(this)
            }
        }
        override fun onDismiss(dialog: DialogInterface) {
            // Clearing the RecyclerView adapter makes it call onDetachedFromRecyclerView on the
            // wrapper, which removes the observer.
            views.cdiDropdownRecycler.adapter = null
            super.onDismiss(dialog)
        }
    }

    /**
     * Forwards count, view types, holder creation and binding to the wrapped ItemListAdapter.
     * Because init registers an observer on that adapter, every instance needs unregisterObserver
     * or a detach to end it.
     */
    class CdiDropdownAdapter(
        dropdownAdapter: ItemListAdapter,
        private val itemClickListener: (Any, String) -> Unit)
    : RecyclerView.Adapter<ItemViewHolder>() {
        private val dropdownAdapter: ItemListAdapter

        private val adapterObserver = object : DataSetObserver() {
            override fun onChanged() {
                notifyDataSetChanged()
            }
        }

        init {
            this.dropdownAdapter = dropdownAdapter
            this.dropdownAdapter.registerDataSetObserver(adapterObserver)
        }

        fun getItemText(item: Any) = dropdownAdapter.getItemText(item)

        fun unregisterObserver() {
            dropdownAdapter.removeDataSetObserver(adapterObserver)
        }

        override fun getItemCount() = dropdownAdapter.itemCount

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            // The view type from getItemViewType is inflated as a layout resource, so the wrapped
            // adapter's view types must be layout ids.
            val itemView = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
            return dropdownAdapter.onCreateItemHolder(itemView, viewType)
        }

        override fun getItemViewType(position: Int) = dropdownAdapter.getItemViewType(position)

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            // For a position outside listItems, the item is null, so the text binding is skipped,
            // but onBindItemHolder still receives null.
            val item = dropdownAdapter.listItems.getOrNull(position)
            item?.run {
                holder.bindView(getItemText(this), this)
            }
            dropdownAdapter.onBindItemHolder(holder, item)
            holder.setOnClickListener(itemClickListener)
        }

        override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
            dropdownAdapter.removeDataSetObserver(adapterObserver)
        }

    }

    private val selectedTextView: TextView
        get() = selectedTextLazy.value
    private val selectedTextLazy = lazyFindView<TextView>(R.id.cdidropdown_selected_text)

    private val caretImageView: ImageView
        get() = caretImageLazy.value
    private val caretImageLazy = lazyFindView<ImageView>(R.id.cdidropdown_toggle_caret)

    var showCaret: Boolean
        get() = caretImageView.visibility == VISIBLE
        set(value) {
            caretImageView.visibility = if (value) VISIBLE else GONE
        }

    /**
     * Each write recomputes selectionUnmatched. It becomes true when the value is not in the
     * adapter's list or no adapter is set. For example, selectItem on an item absent from the list
     * marks it unmatched, so updateSelectionState keeps it.
     */
    var selectedItem: Any? = null
    private set(value) {
        field = value
        selectionUnmatched = adapter?.listItems?.find {
            it == value
        } == null
    }
    /**
     * Shown as placeholder text only while there is no selection. It is also the title given to
     * the bottom sheet.
     */
    var listTitle: String = String.empty
        set(value) {
            field = value
            if (selectedItem == null) {
                selectedTextView.text = value
            }
        }
    val selectedText: String?
        get() = if (selectedItem != null) selectedTextView.text.toString() else null

    private var selectionUnmatched = false
    private var adapter: ItemListAdapter? = null
    val listAdapter: ItemListAdapter?
        get() = adapter
    private var onItemSelectedListener: ((Any?, String?) -> Unit)? = null

    private fun onBottomSheetItemClicked(item: Any, itemText: String) {
        selectedItem = item
        selectedTextView.text = itemText
        onItemSelectedListener?.invoke(item, itemText)
    }

    private val dataObserver = object : DataSetObserver() {
        override fun onChanged() {
            updateSelectionState()
        }
    }

    init {
        inflate(context, R.layout.view_cdi_dropdown, this)
        // Attribute indices follow StyleableAttributes.cdiDropdownView: 0 is caret tint, 1 is text
        // color, 2 is title and 3 is caret visibility (default shown). The tint falls back to the
        // theme's colorPrimary.
        val attrs = context.obtainStyledAttributes(attrSet, StyleableAttributes.cdiDropdownView, defStyleAttr, 0)
        listTitle = attrs.getString(2) ?: String.empty
        showCaret = attrs.getBoolean(3, true)
        attrs.getColorStateList(1)?.run {
            selectedTextView.setTextColor(this)
        }

        val primaryValue = TypedValue()
        context.theme.resolveAttribute(R.attr.colorPrimary, primaryValue, true)
        val tintColor = attrs.getColor(0, primaryValue.data)
        caretImageView.imageTintList = ColorStateList.valueOf(tintColor)
        attrs.recycle()

    }

    override fun setEnabled(enabled: Boolean) {
        selectedTextView.isEnabled = enabled
        // A disabled view dims its background to 96 out of 255, about 38% opacity.
        background.alpha = if (enabled) 255 else 96
        super.setEnabled(enabled)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Puts the title back after inflation and makes a tap anywhere on the view open the item
        // list.
        selectedTextView.text = listTitle
        setOnClickListener { showItemListDialog() }
    }

    private fun updateSelectionState() {
        // falls back to the first item once the current selection is gone from the list
        selectedItem?.run {

            val itemExists = adapter?.listItems?.find {
                it == this
            } != null

            // Falls back only for a selection that was in the list before and is gone now.
            // Unmatched selections and a null selection are left alone.
            if (!itemExists && !selectionUnmatched) {
                setSelectedPosition(0)
            }
        }
    }

    /**
     * Prefers the list's own equal instance. The text comes from itemText, else the adapter's
     * text, else toString(). Unlike setSelectedPosition, it does not call the listener.
     */
    fun selectItem(item: Any, itemText: String? = null) {
        val matchedItem = adapter?.listItems?.find {
            it == item
        } ?: item
        selectedItem = matchedItem
        selectedTextView.text = itemText ?: adapter?.getItemText(matchedItem) ?: item.toString()
    }


    /**
     * Moves the observer from the old adapter to the new one, then rechecks the current selection
     * against the new list.
     */
    fun setAdapter(adapter: ItemListAdapter) {
        this.adapter?.removeDataSetObserver(dataObserver)
        adapter.registerDataSetObserver(dataObserver)
        this.adapter = adapter
        updateSelectionState()
    }

    fun setSelectedPosition(position: Int?) {
        // A null position means 0. Nothing happens, and the listener is not called, when the item
        // is null or equal to the current selection.
        val newPos = position ?: 0
        val newItem = adapter?.getItemAtPosition(newPos)
        if (newItem != selectedItem && newItem != null) {
            this.selectedItem = newItem
            selectedTextView.text = adapter?.getItemText(newItem) ?: listTitle
            onItemSelectedListener?.invoke(selectedItem, selectedText)
        }
    }

    fun setOnItemSelectedListener(listener: ((Any?, String?) -> Unit)?) {
        onItemSelectedListener = listener
    }

    private fun showItemListDialog() {
        adapter?.let { dropdownAdapter ->
            val fm = context.findActivity()?.supportFragmentManager
            // Opens the sheet only when an adapter is set, the activity's fragment manager is
            // found and the list has at least one item.
            if (fm != null && dropdownAdapter.itemCount > 0) {
                CdiDropdownDialog.newInstance(listTitle, dropdownAdapter, ::onBottomSheetItemClicked)
                    .show(fm, CdiDropdownDialog.logTag)
            }
        }
    }

}
