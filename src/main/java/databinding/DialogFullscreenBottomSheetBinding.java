/*
 * Inflates R.layout.dialog_fullscreen_bottom_sheet and holds typed references to its close image,
 * content ViewStub and toolbar, plus the root under the name fullscreenSheetLayout. The inflate
 * overloads inflate without attaching, add the root to the parent only on request, and pass it to
 * bind. bind finds the three children by id in a fixed order and throws a NullPointerException
 * naming the first one missing. The root must be a ConstraintLayout, since it is cast for both
 * rootView and fullscreenSheetLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrolin.android.R;

/**
 * Views of R.layout.dialog_fullscreen_bottom_sheet that DialogFullscreenBottomSheetBinding's callers read.
 */
public final class DialogFullscreenBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bottomsheetClose;

  @NonNull
  public final ViewStub bottomsheetContentLayout;

  @NonNull
  public final Toolbar bottomsheetToolbar;

  @NonNull
  public final ConstraintLayout fullscreenSheetLayout;

  private DialogFullscreenBottomSheetBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bottomsheetClose, @NonNull ViewStub bottomsheetContentLayout, @NonNull Toolbar bottomsheetToolbar, @NonNull ConstraintLayout fullscreenSheetLayout) {
    this.rootView = rootView;
    this.bottomsheetClose = bottomsheetClose;
    this.bottomsheetContentLayout = bottomsheetContentLayout;
    this.bottomsheetToolbar = bottomsheetToolbar;
    this.fullscreenSheetLayout = fullscreenSheetLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFullscreenBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFullscreenBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation, so it is the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.dialog_fullscreen_bottom_sheet, parent, false);
    // A null parent with attachToParent true throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFullscreenBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves this block early, and id then names the view that was not found.
    missingId: {
      id = R.id.bottomsheet_close;
      ImageView bottomsheetClose = ViewBindings.findChildViewById(rootView, id);
      if (bottomsheetClose == null) {
        break missingId;
      }

      id = R.id.bottomsheet_content_layout;
      ViewStub bottomsheetContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomsheetContentLayout == null) {
        break missingId;
      }

      id = R.id.bottomsheet_toolbar;
      Toolbar bottomsheetToolbar = ViewBindings.findChildViewById(rootView, id);
      if (bottomsheetToolbar == null) {
        break missingId;
      }

      // fullscreenSheetLayout is the root itself rather than a child lookup, so it can never be
      // the missing view and is the same object as rootView.
      ConstraintLayout fullscreenSheetLayout = (ConstraintLayout) rootView;

      return new DialogFullscreenBottomSheetBinding((ConstraintLayout) rootView, bottomsheetClose, bottomsheetContentLayout, bottomsheetToolbar, fullscreenSheetLayout);
    }
    // Turns the numeric id into its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
