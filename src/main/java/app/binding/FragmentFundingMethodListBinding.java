/*
 * Binds the funding-method list layout: a ConstraintLayout root holding a balance row with header
 * and amount texts, a RecyclerView, and two ErrorView instances under different ids. inflate
 * builds the layout and passes its root to bind. bind resolves the six children in a fixed order
 * and returns the binding only when all of them exist; otherwise it throws naming the first
 * missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrolin.android.R;
import com.zalrolin.android.components.ErrorView;

public final class FragmentFundingMethodListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout balanceLayout;

  /**
   * errorView and noItemsView share a type but are distinct views, found under error_view and
   * funding_list_no_items, so the compiler will not catch them being mixed up.
   */
  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final TextView accountBalance;

  @NonNull
  public final TextView accountBalanceHeader;

  @NonNull
  public final ErrorView noItemsView;

  @NonNull
  public final RecyclerView fundingListRecycler;

  /**
   * container and rootView are the same object; getRoot returns the latter.
   */
  @NonNull
  public final ConstraintLayout container;

  private FragmentFundingMethodListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout balanceLayout, @NonNull ErrorView errorView,
      @NonNull TextView accountBalance, @NonNull TextView accountBalanceHeader,
      @NonNull ErrorView noItemsView, @NonNull RecyclerView fundingListRecycler,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.balanceLayout = balanceLayout;
    this.errorView = errorView;
    this.accountBalance = accountBalance;
    this.accountBalanceHeader = accountBalanceHeader;
    this.noItemsView = noItemsView;
    this.fundingListRecycler = fundingListRecycler;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFundingMethodListBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView attaches the view just as letting the
    // inflater do it would. It also keeps the returned view as the layout root for bind, whereas
    // attaching inside inflate would return parent. A null parent is allowed only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_funding_method_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFundingMethodListBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up so a missing one can be reported by name.
    int id;
    // Stops at the first missing view. For example, with both ErrorViews absent, only error_view
    // is reported because it is checked first.
    missingId: {
      id = R.id.balance_layout;
      LinearLayout balanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (balanceLayout == null) {
        break missingId;
      }

      id = R.id.error_view;
      ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.funding_list_account_balance;
      TextView accountBalance = ViewBindings.findChildViewById(rootView, id);
      if (accountBalance == null) {
        break missingId;
      }

      id = R.id.funding_list_account_balance_header;
      TextView accountBalanceHeader = ViewBindings.findChildViewById(rootView, id);
      if (accountBalanceHeader == null) {
        break missingId;
      }

      id = R.id.funding_list_no_items;
      ErrorView noItemsView = ViewBindings.findChildViewById(rootView, id);
      if (noItemsView == null) {
        break missingId;
      }

      id = R.id.funding_list_recycler;
      RecyclerView fundingListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (fundingListRecycler == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a missing child is reported ahead of
      // a wrong root type.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new FragmentFundingMethodListBinding((ConstraintLayout) rootView, balanceLayout,
          errorView, accountBalance, accountBalanceHeader, noItemsView, fundingListRecycler,
          container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
