/*
 * Wraps an already inflated dropdown layout: bind finds the single RecyclerView by id under the
 * given root and returns it together with the root, whose type must be ConstraintLayout. There is
 * no inflate method, so callers inflate the layout themselves and pass its root in.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrolin.android.R;

public final class CdiDropdownBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView cdiDropdownRecycler;

  private CdiDropdownBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView cdiDropdownRecycler) {
    this.rootView = rootView;
    this.cdiDropdownRecycler = cdiDropdownRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CdiDropdownBinding bind(@NonNull View rootView) {
    int id;
    // If the recycler is absent, the break skips the return and the message names
    // R.id.cdi_dropdown_recycler, the only id this block can report.
    missingId: {
      id = R.id.cdi_dropdown_recycler;
      RecyclerView cdiDropdownRecycler = ViewBindings.findChildViewById(rootView, id);
      if (cdiDropdownRecycler == null) {
        break missingId;
      }

      return new CdiDropdownBinding((ConstraintLayout) rootView, cdiDropdownRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
