/*
 * Inflates and binds a pools list row that shows win, place and show totals and percents beside a
 * saddle cloth. inflate builds the view_holder_pools_item layout and hands its root to bind. bind
 * finds six text views, a Guideline and an included saddle cloth view, wrapping the last in its
 * own PostPositionBinding. bind stops at the first missing view and throws a NullPointerException
 * naming it; otherwise the holder keeps every view and the nested binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrolin.android.R;

public final class PoolsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView placePercent;

  @NonNull
  public final TextView placeTotal;

  @NonNull
  public final Guideline saddleClothEnd;

  @NonNull
  public final TextView showPercent;

  @NonNull
  public final TextView showTotal;

  /**
   * Nested binding for the included saddle cloth layout, giving access to that layout's own views
   * through PostPositionBinding.
   */
  @NonNull
  public final PostPositionBinding saddleClothHolder;

  @NonNull
  public final TextView winPercent;

  @NonNull
  public final TextView winTotal;

  private PoolsItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView placePercent,
      @NonNull TextView placeTotal, @NonNull Guideline saddleClothEnd,
      @NonNull TextView showPercent, @NonNull TextView showTotal,
      @NonNull PostPositionBinding saddleClothHolder, @NonNull TextView winPercent,
      @NonNull TextView winTotal) {
    this.rootView = rootView;
    this.placePercent = placePercent;
    this.placeTotal = placeTotal;
    this.saddleClothEnd = saddleClothEnd;
    this.showPercent = showPercent;
    this.showTotal = showTotal;
    this.saddleClothHolder = saddleClothHolder;
    this.winPercent = winPercent;
    this.winTotal = winTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing false to LayoutInflater.inflate lets the parent supply layout parameters without
   * attaching the view; attaching, when asked, is then done by addView. With attachToParent true
   * and a null parent, addView throws NullPointerException.
   */
  @NonNull
  public static PoolsItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_holder_pools_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only once the root is already in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static PoolsItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.place_percent;
      TextView placePercent = ViewBindings.findChildViewById(rootView, id);
      if (placePercent == null) {
        break missingId;
      }

      id = R.id.place_total;
      TextView placeTotal = ViewBindings.findChildViewById(rootView, id);
      if (placeTotal == null) {
        break missingId;
      }

      id = R.id.saddle_cloth_end;
      Guideline saddleClothEnd = ViewBindings.findChildViewById(rootView, id);
      if (saddleClothEnd == null) {
        break missingId;
      }

      id = R.id.show_percent;
      TextView showPercent = ViewBindings.findChildViewById(rootView, id);
      if (showPercent == null) {
        break missingId;
      }

      id = R.id.show_total;
      TextView showTotal = ViewBindings.findChildViewById(rootView, id);
      if (showTotal == null) {
        break missingId;
      }

      // The included layout is found as a plain View, since its type is whatever that layout's
      // root is. Here only a null result breaks out, and PostPositionBinding.bind then binds
      // inside it.
      id = R.id.vh_pools_saddle_cloth;
      View vhPoolsSaddleCloth = ViewBindings.findChildViewById(rootView, id);
      if (vhPoolsSaddleCloth == null) {
        break missingId;
      }
      PostPositionBinding saddleClothHolder = PostPositionBinding.bind(vhPoolsSaddleCloth);

      id = R.id.win_percent;
      TextView winPercent = ViewBindings.findChildViewById(rootView, id);
      if (winPercent == null) {
        break missingId;
      }

      id = R.id.win_total;
      TextView winTotal = ViewBindings.findChildViewById(rootView, id);
      if (winTotal == null) {
        break missingId;
      }

      return new PoolsItemBinding((ConstraintLayout) rootView, placePercent, placeTotal,
          saddleClothEnd, showPercent, showTotal, saddleClothHolder, winPercent, winTotal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
