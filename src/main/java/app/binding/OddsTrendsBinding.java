/*
 * Binds an existing odds trends view tree of three arrow images, a title and four value texts
 * under a ConstraintLayout root. Only bind is offered, with no inflate, so callers must already
 * hold the root view and pass it in. bind looks up the eight children by ID, stops at the first
 * missing one with a NullPointerException naming it, and otherwise builds the binding.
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

public final class OddsTrendsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView oddsTrendsArrow1;

  @NonNull
  public final ImageView oddsTrendsArrow2;

  @NonNull
  public final ImageView oddsTrendsArrow3;

  @NonNull
  public final TextView oddsTrendsTitle;

  @NonNull
  public final TextView oddsTrendsValue1;

  @NonNull
  public final TextView oddsTrendsValue2;

  @NonNull
  public final TextView oddsTrendsValue3;

  @NonNull
  public final TextView oddsTrendsValue4;

  /**
   * Same object as rootView; both are set from the one root passed to bind.
   */
  @NonNull
  public final ConstraintLayout container;

  private OddsTrendsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView oddsTrendsArrow1, @NonNull ImageView oddsTrendsArrow2,
      @NonNull ImageView oddsTrendsArrow3, @NonNull TextView oddsTrendsTitle,
      @NonNull TextView oddsTrendsValue1, @NonNull TextView oddsTrendsValue2,
      @NonNull TextView oddsTrendsValue3, @NonNull TextView oddsTrendsValue4,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.oddsTrendsArrow1 = oddsTrendsArrow1;
    this.oddsTrendsArrow2 = oddsTrendsArrow2;
    this.oddsTrendsArrow3 = oddsTrendsArrow3;
    this.oddsTrendsTitle = oddsTrendsTitle;
    this.oddsTrendsValue1 = oddsTrendsValue1;
    this.oddsTrendsValue2 = oddsTrendsValue2;
    this.oddsTrendsValue3 = oddsTrendsValue3;
    this.oddsTrendsValue4 = oddsTrendsValue4;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Unlike the inflating bindings, this is the only factory, so the caller owns inflation and any
   * attaching of the root to a parent.
   */
  @NonNull
  public static OddsTrendsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each block records its ID before the lookup; if both odds_trends_value_2 and
    // odds_trends_value_4 are absent, the break happens at value_2 and only that name reaches the
    // message.
    missingId: {
      id = R.id.odds_trends_arrow_1;
      ImageView oddsTrendsArrow1 = ViewBindings.findChildViewById(rootView, id);
      if (oddsTrendsArrow1 == null) {
        break missingId;
      }

      id = R.id.odds_trends_arrow_2;
      ImageView oddsTrendsArrow2 = ViewBindings.findChildViewById(rootView, id);
      if (oddsTrendsArrow2 == null) {
        break missingId;
      }

      id = R.id.odds_trends_arrow_3;
      ImageView oddsTrendsArrow3 = ViewBindings.findChildViewById(rootView, id);
      if (oddsTrendsArrow3 == null) {
        break missingId;
      }

      id = R.id.odds_trends_title;
      TextView oddsTrendsTitle = ViewBindings.findChildViewById(rootView, id);
      if (oddsTrendsTitle == null) {
        break missingId;
      }

      id = R.id.odds_trends_value_1;
      TextView oddsTrendsValue1 = ViewBindings.findChildViewById(rootView, id);
      if (oddsTrendsValue1 == null) {
        break missingId;
      }

      id = R.id.odds_trends_value_2;
      TextView oddsTrendsValue2 = ViewBindings.findChildViewById(rootView, id);
      if (oddsTrendsValue2 == null) {
        break missingId;
      }

      id = R.id.odds_trends_value_3;
      TextView oddsTrendsValue3 = ViewBindings.findChildViewById(rootView, id);
      if (oddsTrendsValue3 == null) {
        break missingId;
      }

      id = R.id.odds_trends_value_4;
      TextView oddsTrendsValue4 = ViewBindings.findChildViewById(rootView, id);
      if (oddsTrendsValue4 == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups, so a root that is not a ConstraintLayout
      // fails here with ClassCastException rather than with the missing-view message.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new OddsTrendsBinding((ConstraintLayout) rootView, oddsTrendsArrow1, oddsTrendsArrow2,
          oddsTrendsArrow3, oddsTrendsTitle, oddsTrendsValue1, oddsTrendsValue2, oddsTrendsValue3,
          oddsTrendsValue4, container);
    }
    // getResourceName maps the integer id to a package:id/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
