/*
 * Inflates R.layout.dialog_cdi_bottom_sheet and holds typed references to its close image, content
 * ViewStub and toolbar, with getRoot returning the root. Both inflate overloads end in bind, which
 * looks up each child by id in turn. bind either builds the binding or throws a
 * NullPointerException naming the first id it could not find. The root view must be a
 * ConstraintLayout, because bind casts it.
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
 * Views of R.layout.dialog_cdi_bottom_sheet that DialogCdiBottomSheetBinding's callers read.
 */
public final class DialogCdiBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bottomsheetClose;

  @NonNull
  public final ViewStub bottomsheetContentLayout;

  @NonNull
  public final Toolbar bottomsheetToolbar;

  private DialogCdiBottomSheetBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bottomsheetClose, @NonNull ViewStub bottomsheetContentLayout, @NonNull Toolbar bottomsheetToolbar) {
    this.rootView = rootView;
    this.bottomsheetClose = bottomsheetClose;
    this.bottomsheetContentLayout = bottomsheetContentLayout;
    this.bottomsheetToolbar = bottomsheetToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCdiBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCdiBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the returned view is the layout root itself; a given
    // parent only supplies layout params here.
    View root = inflater.inflate(R.layout.dialog_cdi_bottom_sheet, parent, false);
    // When attaching is requested the root is added here. A null parent with attachToParent true
    // throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCdiBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the missing view's id,
    // which the code after the block reports.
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

      // Reached only when all three children were found.
      return new DialogCdiBottomSheetBinding((ConstraintLayout) rootView, bottomsheetClose, bottomsheetContentLayout, bottomsheetToolbar);
    }
    // getResourceName gives the id in package:type/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
