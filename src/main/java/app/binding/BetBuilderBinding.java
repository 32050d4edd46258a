/*
 * Wraps an already inflated bet-builder layout, whose root must be a ConstraintLayout, and exposes
 * its base-amount dropdown, close button, runners text and submit button as typed fields. bind is
 * the only way to build one. It casts the root, looks up each child by id in a fixed order, and
 * then either passes all four to the private constructor or throws naming the first id it could
 * not find.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrolin.android.R;
import com.zalrolin.android.components.CdiDropdown.CdiDropdownView;
import com.zalrolin.android.components.LoadingButton;

public final class BetBuilderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind fills both from the one cast.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CdiDropdownView baseAmount;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView runnersList;

  @NonNull
  public final LoadingButton submitWager;

  private BetBuilderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull CdiDropdownView baseAmount,
      @NonNull ImageView closeButton, @NonNull TextView runnersList,
      @NonNull LoadingButton submitWager) {
    this.rootView = rootView;
    this.container = container;
    this.baseAmount = baseAmount;
    this.closeButton = closeButton;
    this.runnersList = runnersList;
    this.submitWager = submitWager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BetBuilderBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root of another type fails with ClassCastException
    // rather than with the missing-view error.
    ConstraintLayout container = (ConstraintLayout) rootView;

    // id holds the view currently looked up so a missing one can be reported by name.
    int id;
    // A null lookup breaks out of this block with id still holding the failing id. For example, a
    // missing close button leaves id at R.id.bet_builder_close_button, and the message ends in a
    // name of the form package:id/bet_builder_close_button.
    missingId: {
      id = R.id.bet_builder_base_amount;
      CdiDropdownView baseAmount = ViewBindings.findChildViewById(rootView, id);
      if (baseAmount == null) {
        break missingId;
      }

      id = R.id.bet_builder_close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.bet_builder_runners_list;
      TextView runnersList = ViewBindings.findChildViewById(rootView, id);
      if (runnersList == null) {
        break missingId;
      }

      id = R.id.bet_builder_submit_wager;
      LoadingButton submitWager = ViewBindings.findChildViewById(rootView, id);
      if (submitWager == null) {
        break missingId;
      }

      return new BetBuilderBinding((ConstraintLayout) rootView, container, baseAmount, closeButton,
          runnersList, submitWager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
