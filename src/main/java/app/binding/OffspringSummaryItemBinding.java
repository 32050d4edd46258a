/*
 * Binds one name and value row, a ConstraintLayout with two TextViews, for use as a list item.
 * inflate builds the row from its layout and passes it to bind. bind looks up both text views and
 * throws, naming the first absent id. Callers then read offspringItemName and offspringItemValue
 * directly.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalrolin.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OffspringSummaryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView offspringItemName;

  @NonNull
  public final TextView offspringItemValue;

  private OffspringSummaryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView offspringItemName, @NonNull TextView offspringItemValue) {
    this.rootView = rootView;
    this.offspringItemName = offspringItemName;
    this.offspringItemValue = offspringItemValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is always inflated with attachToRoot false, so parent only supplies layout
   * parameters, and attaching is done separately with addView. parent may be null when
   * attachToParent is false; with true, a null parent throws at addView.
   */
  @NonNull
  public static OffspringSummaryItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_holder_offspring_summary_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OffspringSummaryItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error below.
    int id;
    missingId: {
      id = R.id.view_holder_offspring_summary_item_name;
      TextView offspringItemName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (offspringItemName == null) {
        break missingId;
      }

      id = R.id.view_holder_offspring_summary_item_value;
      TextView offspringItemValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (offspringItemValue == null) {
        break missingId;
      }

      // The root cast comes last, so a wrong root type surfaces as ClassCastException only after
      // both text views were found.
      return new OffspringSummaryItemBinding((ConstraintLayout) rootView, offspringItemName,
          offspringItemValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
