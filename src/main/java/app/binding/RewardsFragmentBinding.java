/*
 * inflate creates fragment_rewards and passes its root to bind. bind looks up fourteen child views
 * by id, casts the root to ConstraintLayout and builds the binding through the private
 * constructor. Besides plain TextViews, the fields include the app view classes CdiDropdownView,
 * ErrorView and LoadingButton, two nested ConstraintLayouts and a Group.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.zalrolin.android.R;
import com.zalrolin.android.components.CdiDropdown.CdiDropdownView;
import com.zalrolin.android.components.ErrorView;
import com.zalrolin.android.components.LoadingButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RewardsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView cashValueAmount;

  @NonNull
  public final TextView cashValueLabel;

  /**
   * Typed only as View, and its lookup has no cast, so a view of any type with this id is
   * accepted.
   */
  @NonNull
  public final View cashValueSeparator;

  /**
   * The root itself, not a child found by lookup; the private root field holds the same object.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView rewardsBalanceAmount;

  /**
   * A nested ConstraintLayout found by lookup, unlike container; views inside it can still be
   * bound by bind, because the lookups search the whole tree below the root and not only its
   * direct children.
   */
  @NonNull
  public final ConstraintLayout rewardsBalanceContainer;

  /**
   * Bound from R.id.rewards_claim_amount_dropdown; this field and the other claim fields drop the
   * rewards prefix that their ids carry.
   */
  @NonNull
  public final CdiDropdownView claimAmountDropdown;

  @NonNull
  public final TextView claimAmountMax;

  @NonNull
  public final TextView claimAmountMin;

  @NonNull
  public final TextView claimAmountWarning;

  @NonNull
  public final ConstraintLayout claimFormContainer;

  @NonNull
  public final ErrorView rewardsErrorView;

  /**
   * A Group, not a layout: it holds no children itself, and its visibility is applied to the views
   * it references.
   */
  @NonNull
  public final Group rewardsForm;

  @NonNull
  public final TextView rewardsPointsLabel;

  @NonNull
  public final LoadingButton rewardsRedeemButton;

  /**
   * Argument order from bind must match this parameter list exactly; neighbouring parameters share
   * types such as TextView or ConstraintLayout, so a swap would compile and bind the wrong view.
   */
  private RewardsFragmentBinding(@NonNull ConstraintLayout root, @NonNull TextView cashValueAmount,
      @NonNull TextView cashValueLabel, @NonNull View cashValueSeparator,
      @NonNull ConstraintLayout container, @NonNull TextView rewardsBalanceAmount,
      @NonNull ConstraintLayout rewardsBalanceContainer,
      @NonNull CdiDropdownView claimAmountDropdown, @NonNull TextView claimAmountMax,
      @NonNull TextView claimAmountMin, @NonNull TextView claimAmountWarning,
      @NonNull ConstraintLayout claimFormContainer, @NonNull ErrorView rewardsErrorView,
      @NonNull Group rewardsForm, @NonNull TextView rewardsPointsLabel,
      @NonNull LoadingButton rewardsRedeemButton) {
    this.root = root;
    this.cashValueAmount = cashValueAmount;
    this.cashValueLabel = cashValueLabel;
    this.cashValueSeparator = cashValueSeparator;
    this.container = container;
    this.rewardsBalanceAmount = rewardsBalanceAmount;
    this.rewardsBalanceContainer = rewardsBalanceContainer;
    this.claimAmountDropdown = claimAmountDropdown;
    this.claimAmountMax = claimAmountMax;
    this.claimAmountMin = claimAmountMin;
    this.claimAmountWarning = claimAmountWarning;
    this.claimFormContainer = claimFormContainer;
    this.rewardsErrorView = rewardsErrorView;
    this.rewardsForm = rewardsForm;
    this.rewardsPointsLabel = rewardsPointsLabel;
    this.rewardsRedeemButton = rewardsRedeemButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RewardsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // bind receives the inflated layout root whether or not it was attached; with attachToParent
    // true and a null parent, addView throws before bind runs.
    View root = inflater.inflate(R.layout.fragment_rewards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardsFragmentBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    missingId: {
      id = R.id.cash_value_amount;
      final TextView cashValueAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cashValueAmount == null) {
        break missingId;
      }

      id = R.id.cash_value_label;
      final TextView cashValueLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cashValueLabel == null) {
        break missingId;
      }

      id = R.id.cash_value_separator;
      // With no cast, this lookup can fail only by returning null.
      final View cashValueSeparator = ViewBindings.findChildViewById(rootView, id);
      if (cashValueSeparator == null) {
        break missingId;
      }

      // Placed after the three cash value lookups, so a root of another type throws
      // ClassCastException here only once those views are found.
      final ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.rewards_balance_amount;
      final TextView rewardsBalanceAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rewardsBalanceAmount == null) {
        break missingId;
      }

      id = R.id.rewards_balance_container;
      // A view with this id that is not a ConstraintLayout fails at this cast rather than being
      // reported as missing.
      final ConstraintLayout rewardsBalanceContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rewardsBalanceContainer == null) {
        break missingId;
      }

      id = R.id.rewards_claim_amount_dropdown;
      final CdiDropdownView claimAmountDropdown = (CdiDropdownView) ViewBindings.findChildViewById(rootView, id);
      if (claimAmountDropdown == null) {
        break missingId;
      }

      id = R.id.rewards_claim_amount_max;
      final TextView claimAmountMax = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (claimAmountMax == null) {
        break missingId;
      }

      id = R.id.rewards_claim_amount_min;
      final TextView claimAmountMin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (claimAmountMin == null) {
        break missingId;
      }

      id = R.id.rewards_claim_amount_warning;
      final TextView claimAmountWarning = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (claimAmountWarning == null) {
        break missingId;
      }

      id = R.id.rewards_claim_form_container;
      final ConstraintLayout claimFormContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (claimFormContainer == null) {
        break missingId;
      }

      id = R.id.rewards_error_view;
      final ErrorView rewardsErrorView = (ErrorView) ViewBindings.findChildViewById(rootView, id);
      if (rewardsErrorView == null) {
        break missingId;
      }

      id = R.id.rewards_form;
      final Group rewardsForm = (Group) ViewBindings.findChildViewById(rootView, id);
      if (rewardsForm == null) {
        break missingId;
      }

      id = R.id.rewards_points_label;
      final TextView rewardsPointsLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rewardsPointsLabel == null) {
        break missingId;
      }

      id = R.id.rewards_redeem_button;
      final LoadingButton rewardsRedeemButton = (LoadingButton) ViewBindings.findChildViewById(rootView, id);
      if (rewardsRedeemButton == null) {
        break missingId;
      }

      // container is passed twice, once as the root returned by getRoot().
      return new RewardsFragmentBinding(container, cashValueAmount, cashValueLabel,
          cashValueSeparator, container, rewardsBalanceAmount, rewardsBalanceContainer, claimAmountDropdown,
          claimAmountMax, claimAmountMin, claimAmountWarning, claimFormContainer, rewardsErrorView,
          rewardsForm, rewardsPointsLabel, rewardsRedeemButton);
    }
    // The name is resolved through rootView's Resources, and the failure surfaces as a plain
    // NullPointerException, so a caller that wants to catch it must catch that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
