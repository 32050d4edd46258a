/*
 * Binds the views of the dialog_fullscreen_bottom_sheet layout. inflate creates the layout and
 * hands its root to bind, which looks up the close icon, a ViewStub and a Toolbar by id, casts the
 * root to ConstraintLayout and wraps them all. bind can also be called directly on a root inflated
 * elsewhere; either way, a missing view ends in a NullPointerException that names its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalrolin.android.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FullscreenBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView close;

  /**
   * A ViewStub's inflate() removes the stub from its parent, so after that this field refers to a
   * view that is no longer in the layout.
   */
  @NonNull
  public final ViewStub contentStub;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout container;

  private FullscreenBottomSheetBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView close, @NonNull ViewStub contentStub, @NonNull Toolbar toolbar,
      @NonNull ConstraintLayout container) {
    this.root = root;
    this.close = close;
    this.contentStub = contentStub;
    this.toolbar = toolbar;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FullscreenBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to true would return parent rather than the layout root, so
    // attaching is done separately with addView; parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_fullscreen_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullscreenBottomSheetBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    missingId: {
      id = R.id.bottomsheet_close;
      final ImageView close = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.bottomsheet_content_layout;
      final ViewStub contentStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (contentStub == null) {
        break missingId;
      }

      id = R.id.bottomsheet_toolbar;
      final Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      final ConstraintLayout container = (ConstraintLayout) rootView;

      return new FullscreenBottomSheetBinding(container, close, contentStub, toolbar,
          container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
