/*
 * Binds the bottom-sheet dialog layout's views into one object. inflate reads
 * dialog_cdi_bottom_sheet, optionally adds it to a parent, then hands the root to bind. bind looks
 * up the close image, the content ViewStub and the toolbar by id, and stops at the first one
 * absent. The root ConstraintLayout is stored twice, as rootView behind getRoot and as the public
 * sheetLayout, so both name the same view.
 */
package app.binding;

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

public final class CdiBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bottomsheetClose;

  @NonNull
  public final ViewStub bottomsheetContentLayout;

  @NonNull
  public final Toolbar bottomsheetToolbar;

  @NonNull
  public final ConstraintLayout sheetLayout;

  private CdiBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bottomsheetClose, @NonNull ViewStub bottomsheetContentLayout,
      @NonNull Toolbar bottomsheetToolbar, @NonNull ConstraintLayout sheetLayout) {
    this.rootView = rootView;
    this.bottomsheetClose = bottomsheetClose;
    this.bottomsheetContentLayout = bottomsheetContentLayout;
    this.bottomsheetToolbar = bottomsheetToolbar;
    this.sheetLayout = sheetLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CdiBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets the parent supply layout params while
    // still returning the layout's own root; adding it by hand afterwards keeps that return value
    // for bind.
    View root = inflater.inflate(R.layout.dialog_cdi_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CdiBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id just tried, so the
    // code after the block names exactly the first missing view; with the toolbar absent, for
    // example, id is R.id.bottomsheet_toolbar.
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

      // No lookup for this one: findChildViewById searches below the root, so the root is cast
      // directly, and a root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout sheetLayout = (ConstraintLayout) rootView;

      return new CdiBottomSheetBinding((ConstraintLayout) rootView, bottomsheetClose,
          bottomsheetContentLayout, bottomsheetToolbar, sheetLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
