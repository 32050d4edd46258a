/*
 * Inflates and binds a column header for a probables grid; its only bound child is an included
 * saddle cloth layout wrapped in a PostPositionBinding. inflate builds
 * view_holder_probables_column_header without attaching it, adds it to the parent if asked, and
 * passes the root to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrolin.android.R;

public final class ProbablesColumnHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PostPositionBinding saddleClothContainer;

  private ProbablesColumnHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull PostPositionBinding saddleClothContainer) {
    this.rootView = rootView;
    this.saddleClothContainer = saddleClothContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProbablesColumnHeaderBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_holder_probables_column_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProbablesColumnHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.probables_saddle_cloth_container;
      // Looked up as a plain View and checked for null before PostPositionBinding.bind receives
      // it. If it is absent, the throw below names this ID's resource.
      View probablesSaddleClothContainer = ViewBindings.findChildViewById(rootView, id);
      if (probablesSaddleClothContainer == null) {
        break missingId;
      }
      PostPositionBinding saddleClothContainer = PostPositionBinding.bind(probablesSaddleClothContainer);

      // The saddle cloth holder is bound before the root cast, so a root that is not a
      // ConstraintLayout fails only after the nested binding exists.
      return new ProbablesColumnHeaderBinding((ConstraintLayout) rootView, saddleClothContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
