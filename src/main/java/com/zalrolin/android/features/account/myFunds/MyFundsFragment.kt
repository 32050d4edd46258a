/*
 * Shows the account balance and a list of two funding actions, deposit and withdraw, each opening
 * the funding flow. The balance comes from the view model as a flow, observed as LiveData tied to
 * the view's lifecycle so updates stop once the view is destroyed. Each MyFundsItem carries its
 * own click lambda. The Adapter hands items to ViewHolders, which apply the text, the colour and
 * the click handler, and hide the divider under the last row.
 */
package com.zalrolin.android.features.account.myFunds

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalrolin.android.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentMyFundsBinding
import app.util.format
import app.util.navigateToFunding

@AndroidEntryPoint
class MyFundsFragment: Hilt_MyFundsFragment<FragmentMyFundsBinding>() {
    private lateinit var navController: NavController

    override val screenName: String = "My Funds Menu"

    private val myFundsViewModel: MyFundsViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The lateinit navController is assigned here, before the item lambdas below exist; those
        // lambdas read it only on click.
        navController = NavHostFragment.findNavController(this)
        myFundsViewModel.getAccountBalance().asLiveData().observe(viewLifecycleOwner) { accountBalance ->
            views.balanceText.text = accountBalance.format()
        }
        val items = listOf(
            MyFundsItem(R.string.my_funds_deposit, R.color.actionColor) {
                // isFirstTimeDeposit is read when the row is clicked, not when the list is built,
                // so it reflects the repository at that moment.
                navController.navigateToFunding("DEPOSIT", isRepeatDeposit = !myFundsViewModel.isFirstTimeDeposit)
            },
            MyFundsItem(R.string.my_funds_withdraw, R.color.onBackgroundColor) {
                // Withdrawals never count as a repeat deposit.
                navController.navigateToFunding("WITHDRAW", isRepeatDeposit = false)
            }
        )
        views.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = MyFundsFragment.Adapter(items)
        }
    }

    override fun inflate(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentMyFundsBinding.inflate(inflater, container, false)

    class Adapter(private val items: List<MyFundsItem>): RecyclerView.Adapter<ViewHolder>() {
        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Only the final row gets true; with two items, itemCount is 2, so position 1 is last.
            holder.bind(items[position], position == itemCount - 1)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // attachToRoot is false because the RecyclerView adds the row itself.
            return ViewHolder(inflater.inflate(R.layout.view_holder_my_funds_item, parent, false))
        }
    }

    class MyFundsItem(@StringRes val heading: Int, @ColorRes val color: Int, val onClick: () -> Unit)

    class ViewHolder(private val view: View): RecyclerView.ViewHolder(view) {
        private val heading = view.findViewById<TextView>(R.id.my_funds_item_heading)
        private val divider: View = view.findViewById(R.id.divider)

        fun bind(item: MyFundsItem, isLastItem: Boolean) {
            heading.text = view.context.getString(item.heading)
            heading.setTextColor(view.context.getColor(item.color))
            heading.setOnClickListener { item.onClick() }
            // Both the heading and the whole row run the same lambda.
            itemView.setOnClickListener { item.onClick() }
            // INVISIBLE keeps the divider's space, so the last row keeps the same height as the
            // others.
            divider.visibility = if (isLastItem) View.INVISIBLE else View.VISIBLE
        }
    }
}
