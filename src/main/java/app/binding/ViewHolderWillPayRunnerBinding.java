/*
 * Binds one will-pay runner row whose root must be a ConstraintLayout. The row holds the amount
 * and partial-payout texts, a container typed as plain View, and a nested saddle-cloth view
 * wrapped as a PostPositionBinding. inflate creates the row and calls bind. bind resolves the
 * children in order, builds the nested binding from the saddle-cloth view, and throws naming the
 * first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrolin.android.R;

public final class ViewHolderWillPayRunnerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so a view of any type under that id satisfies bind.
   */
  @NonNull
  public final View saddleClothParent;

  @NonNull
  public final TextView willPayAmount;

  @NonNull
  public final TextView willPayPartialPayout;

  @NonNull
  public final ConstraintLayout container;

  /**
   * A nested binding over the will_pays_saddle_cloth child rather than a view; that child's views
   * are reached through it.
   */
  @NonNull
  public final PostPositionBinding saddleCloth;

  private ViewHolderWillPayRunnerBinding(@NonNull ConstraintLayout rootView,
      @NonNull View saddleClothParent, @NonNull TextView willPayAmount,
      @NonNull TextView willPayPartialPayout, @NonNull ConstraintLayout container,
      @NonNull PostPositionBinding saddleCloth) {
    this.rootView = rootView;
    this.saddleClothParent = saddleClothParent;
    this.willPayAmount = willPayAmount;
    this.willPayPartialPayout = willPayPartialPayout;
    this.container = container;
    this.saddleCloth = saddleCloth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderWillPayRunnerBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_holder_will_pay_runner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderWillPayRunnerBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.saddle_cloth_parent_container;
      View saddleClothParent = ViewBindings.findChildViewById(rootView, id);
      if (saddleClothParent == null) {
        break missingId;
      }

      id = R.id.vh_will_pay_amount;
      TextView willPayAmount = ViewBindings.findChildViewById(rootView, id);
      if (willPayAmount == null) {
        break missingId;
      }

      id = R.id.vh_will_pay_partial_payout;
      TextView willPayPartialPayout = ViewBindings.findChildViewById(rootView, id);
      if (willPayPartialPayout == null) {
        break missingId;
      }

      // The root is cast before the saddle-cloth lookup, so a wrong root type fails with
      // ClassCastException even if that child is also missing.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.will_pays_saddle_cloth;
      View saddleCloth = ViewBindings.findChildViewById(rootView, id);
      if (saddleCloth == null) {
        break missingId;
      }
      // Runs only once the saddle-cloth view is known to be non-null. Any exception from
      // PostPositionBinding.bind is not caught here and leaves this method unchanged, not as the
      // missing-id error.
      PostPositionBinding binding_saddleCloth = PostPositionBinding.bind(saddleCloth);

      return new ViewHolderWillPayRunnerBinding((ConstraintLayout) rootView, saddleClothParent,
          willPayAmount, willPayPartialPayout, container, binding_saddleCloth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
