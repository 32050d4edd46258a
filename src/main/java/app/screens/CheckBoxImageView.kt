/*
 * Image view that acts as a checkbox whose look comes from custom drawable states. A click toggles
 * isChecked before the caller's listener runs, and property changes refresh the drawable state,
 * which onCreateDrawableState rebuilds from all, position, key, partOfSet and isChecked. The image
 * falls back to a given or built-in drawable unless the XML attributes set srcCompat.
 */
package app.screens

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import com.zalrolin.android.R

class CheckBoxImageView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    @DrawableRes drawableRes: Int?
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Holds the caller's listener; setOnClickListener stores it here so the toggling listener
     * installed in init stays registered on the view.
     */
    private var onClickListener: OnClickListener? = null

    var isChecked: Boolean = false
        set(value) {
            // Skipping equal values avoids a needless drawable state refresh; key, partOfSet and
            // all use the same guard.
            if (value != field) {
                field = value
                refreshDrawableState()
            }
        }

    var key: Boolean = false
        set(value) {
            if (value != field) {
                field = value
                refreshDrawableState()
            }
        }

    var partOfSet: Boolean = false
        set(value) {
            if (value != field) {
                field = value
                refreshDrawableState()
            }
        }

    var all: Boolean = false
        set(value) {
            if (value != field) {
                field = value
                refreshDrawableState()
            }
        }

    var position: Int = 1
        set(value) {
            // Positions start at 1; values above 5 are accepted but draw the default state.
            require(value >= 1)
            field = value
            refreshDrawableState()
        }

    init {
        val resId = drawableRes ?: R.drawable.ic_checkiobox
        if (attrs == null) {
            setImageResource(resId)
        } else {
            // The attribute array asks only for srcCompat, so indexCount is 0 when the layout did
            // not set it and the fallback drawable is applied.
            context.obtainStyledAttributes(attrs, intArrayOf(R.attr.srcCompat)).apply {
                if (indexCount == 0) {
                    setImageResource(resId)
                }
                recycle()
            }
        }
    }

    internal constructor(context: Context, @DrawableRes drawableRes: Int?)
            : this(context, null, android.R.attr.checkboxStyle, drawableRes)

    init {
        // Calls the superclass method directly because the override below would only store this
        // listener instead of registering it.
        super.setOnClickListener { v ->
            isChecked = !isChecked
            onClickListener?.onClick(v)
        }
    }

    // Position 1 shows the key state when it is the key, and its own state only as part of a set;
    // other positions show their own state unless they are the key.
    private fun handleIndexAny(index: Int, positionState: Int): Int {
        return if (index == 1) {
            if (key) {
                R.attr.state_check_key
            } else if (partOfSet) {
                positionState
            } else {
                R.attr.state_check_default
            }
        } else if (!key) {
            positionState
        } else {
            R.attr.state_check_default
        }
    }

    /**
     * Example: enabled, all false, position 3 and key true give state_check_default; with key
     * false it gives state_check_three, plus state_checked when isChecked. A disabled view adds no
     * custom states.
     */
    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val attrs = mutableListOf<Int>()
        if (isEnabled) {
            attrs += when {
                all -> R.attr.state_check_all
                else -> when (position) {
                    1 -> handleIndexAny(1, R.attr.state_check_one)
                    2 -> handleIndexAny(2, R.attr.state_check_two)
                    3 -> handleIndexAny(3, R.attr.state_check_three)
                    4 -> handleIndexAny(4, R.attr.state_check_four)
                    5 -> handleIndexAny(5, R.attr.state_check_five)
                    else -> R.attr.state_check_default
                }
            }
            if (isChecked) {
                attrs += android.R.attr.state_checked
            }
        }

        return if (attrs.isNotEmpty()) {
            // Reserves room for the added states before merging them into the base state array.
            super.onCreateDrawableState(extraSpace + attrs.size).also {
                mergeDrawableStates(it, attrs.toIntArray())
            }
        } else {
            super.onCreateDrawableState(extraSpace)
        }
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        onClickListener = listener
    }

}
