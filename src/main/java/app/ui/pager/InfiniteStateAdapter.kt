package app.ui.pager

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * An adapter class that implements infinite scrolling by repeating [currentList].
 */
abstract class InfiniteStateAdapter<T>(host: Fragment) :
    FragmentStateAdapter(host.childFragmentManager, host.viewLifecycleOwner.lifecycle) {

    var currentList: List<T> = emptyList()
        private set

    fun submitList(list: List<T>) {
        // An equal list is ignored, so resubmitting the same content triggers no rebind and no
        // change callback.
        if (list != currentList) {
            val prevList = currentList
            currentList = list
            notifyDataSetChanged()
            onCurrentListChanged(prevList, currentList)
        }
    }

    /**
     * Maps a virtual position onto the list, e.g. position 7 with 3 items gives index 1. The list
     * must not be empty.
     */
    fun getItemAtPosition(position: Int): T {
        return currentList[position % listSize]
    }

    /**
     * Called whenever the current list has changed.
     *
     * @param previousList the previous current list before the change
     * @param currentList the new current list after the change
     */
    open fun onCurrentListChanged(
        previousList: List<T>,
        currentList: List<T>,
    ) {
    }

    val listSize: Int
        get() = currentList.size

    /**
     * The largest multiple of the list size that fits in an Int, so that virtual positions
     * map evenly onto the list.
     */
    override fun getItemCount(): Int {
        return if (currentList.isEmpty()) {
            0
        } else {
            // With 3 items: 2147483647 % 3 = 1, so the count is 2147483646, an exact multiple of
            // 3.
            Int.MAX_VALUE - Int.MAX_VALUE % listSize
        }
    }
}
