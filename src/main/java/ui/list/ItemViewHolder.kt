package ui.list

import android.view.View
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView

/**
 * A row showing one item's text in the TextView textViewId. A click on the row reports the item
 * and its text.
 */
open class ItemViewHolder(view: View, @IdRes textViewId: Int) : RecyclerView.ViewHolder(view) {

    private val textView: TextView? = view.findViewById(textViewId)

    private var item: Any? = null
    private var text: String = ""

    open fun bindView(text: String, item: Any) {
        this.text = text
        this.item = item
        textView?.text = text
    }

    open fun setOnClickListener(onClickListener: ((item: Any, name: String) -> Unit)?) {
        itemView.setOnClickListener {
            item?.let { onClickListener?.invoke(it, text) }
        }
    }
}
