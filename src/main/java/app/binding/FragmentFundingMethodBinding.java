/*
 * Holds typed references to the required views of the funding-method screen layout, whose root is
 * a CoordinatorLayout and which includes two ViewStubs. inflate creates the layout and hands its
 * root to bind. bind can also be called on a view inflated elsewhere. It finds each child in a
 * fixed order and builds the binding only if all fourteen are present; otherwise it throws naming
 * the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zalrolin.android.R;
import com.zalrolin.android.components.FundingFeeView;
import com.zalrolin.android.components.FundingInputView;
import com.zalrolin.android.components.LoadingButton;
import com.zalrolin.android.components.WithdrawBalanceView;

public final class FragmentFundingMethodBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView disclaimer;

  /**
   * layoutRoot is the same object as rootView, kept as a public field next to the private one that
   * getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout layoutRoot;

  @NonNull
  public final MaterialCardView errorCard;

  @NonNull
  public final Button errorCardDismiss;

  @NonNull
  public final TextView errorCardMessage;

  @NonNull
  public final TextView errorMessageView;

  @NonNull
  public final ScrollView methodContent;

  /**
   * Refers to the stub itself, not to what it inflates. A ViewStub leaves the hierarchy once
   * inflated, so bind has to run while this stub and formStub are both still in place.
   */
  @NonNull
  public final ViewStub disclaimerStub;

  @NonNull
  public final FundingFeeView feesView;

  /**
   * Subject to the same rule as disclaimerStub: it is found only while not yet inflated.
   */
  @NonNull
  public final ViewStub formStub;

  @NonNull
  public final FundingInputView inputView;

  @NonNull
  public final ProgressBar loadingSpinner;

  @NonNull
  public final LoadingButton submitButton;

  @NonNull
  public final TextView termsLink;

  @NonNull
  public final WithdrawBalanceView withdrawBalanceView;

  /**
   * Only stores the references; all checking happens in bind, which is its sole caller.
   */
  private FragmentFundingMethodBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView disclaimer, @NonNull CoordinatorLayout layoutRoot,
      @NonNull MaterialCardView errorCard, @NonNull Button errorCardDismiss,
      @NonNull TextView errorCardMessage, @NonNull TextView errorMessageView,
      @NonNull ScrollView methodContent, @NonNull ViewStub disclaimerStub,
      @NonNull FundingFeeView feesView, @NonNull ViewStub formStub, @NonNull FundingInputView inputView,
      @NonNull ProgressBar loadingSpinner, @NonNull LoadingButton submitButton,
      @NonNull TextView termsLink, @NonNull WithdrawBalanceView withdrawBalanceView) {
    this.rootView = rootView;
    this.disclaimer = disclaimer;
    this.layoutRoot = layoutRoot;
    this.errorCard = errorCard;
    this.errorCardDismiss = errorCardDismiss;
    this.errorCardMessage = errorCardMessage;
    this.errorMessageView = errorMessageView;
    this.methodContent = methodContent;
    this.disclaimerStub = disclaimerStub;
    this.feesView = feesView;
    this.formStub = formStub;
    this.inputView = inputView;
    this.loadingSpinner = loadingSpinner;
    this.submitButton = submitButton;
    this.termsLink = termsLink;
    this.withdrawBalanceView = withdrawBalanceView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFundingMethodBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater derive layout params from parent without
    // adding the view. The view is added below only when asked. A null parent with attachToParent
    // true fails with NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_funding_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so when a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentFundingMethodBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up so a missing one can be reported by name.
    int id;
    // Lookups run in declaration order and stop at the first null, so only one missing id is
    // reported even when several are absent; id then holds that id for getResourceName.
    missingId: {
      id = R.id.affiliate_deposit_disclaimer;
      TextView disclaimer = ViewBindings.findChildViewById(rootView, id);
      if (disclaimer == null) {
        break missingId;
      }

      // The root cast sits after the first lookup. A wrong root type is reported as
      // ClassCastException only if the disclaimer was found; otherwise the missing-view error
      // comes first.
      CoordinatorLayout layoutRoot = (CoordinatorLayout) rootView;

      id = R.id.funding_error_card;
      MaterialCardView errorCard = ViewBindings.findChildViewById(rootView, id);
      if (errorCard == null) {
        break missingId;
      }

      id = R.id.funding_error_card_dismiss;
      Button errorCardDismiss = ViewBindings.findChildViewById(rootView, id);
      if (errorCardDismiss == null) {
        break missingId;
      }

      id = R.id.funding_error_card_message;
      TextView errorCardMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorCardMessage == null) {
        break missingId;
      }

      id = R.id.funding_error_message_view;
      TextView errorMessageView = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageView == null) {
        break missingId;
      }

      id = R.id.funding_method_content;
      ScrollView methodContent = ViewBindings.findChildViewById(rootView, id);
      if (methodContent == null) {
        break missingId;
      }

      id = R.id.funding_method_disclaimer;
      ViewStub disclaimerStub = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerStub == null) {
        break missingId;
      }

      id = R.id.funding_method_fees;
      FundingFeeView feesView = ViewBindings.findChildViewById(rootView, id);
      if (feesView == null) {
        break missingId;
      }

      id = R.id.funding_method_form;
      ViewStub formStub = ViewBindings.findChildViewById(rootView, id);
      if (formStub == null) {
        break missingId;
      }

      id = R.id.funding_method_input;
      FundingInputView inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }

      id = R.id.funding_method_loading_spinner;
      ProgressBar loadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      id = R.id.funding_method_submit;
      LoadingButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.funding_method_terms_link;
      TextView termsLink = ViewBindings.findChildViewById(rootView, id);
      if (termsLink == null) {
        break missingId;
      }

      id = R.id.withdraw_balance_data;
      WithdrawBalanceView withdrawBalanceView = ViewBindings.findChildViewById(rootView, id);
      if (withdrawBalanceView == null) {
        break missingId;
      }

      // All fourteen children are non-null at this point, which the constructor's NonNull
      // parameters rely on.
      return new FragmentFundingMethodBinding((CoordinatorLayout) rootView, disclaimer, layoutRoot,
          errorCard, errorCardDismiss, errorCardMessage, errorMessageView, methodContent,
          disclaimerStub, feesView, formStub, inputView, loadingSpinner, submitButton, termsLink,
          withdrawBalanceView);
    }
    // getResourceName turns the int into a full name, for example package:id/funding_method_fees
    // when the fee view is the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
