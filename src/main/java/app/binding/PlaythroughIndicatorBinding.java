/*
 * Binds the four views of view_playthrough_indicator: a TextView for the amount awarded, a
 * ProgressBar, a TextView for progress text, and an ImageView icon. The layout is inflated
 * directly into a caller's parent, and that parent becomes the binding's root. inflate attaches
 * the views to parent and then runs bind on parent. bind looks the four views up in order and
 * throws with the resource name of the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalrolin.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PlaythroughIndicatorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView amountAwarded;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final ImageView triangleIcon;

  private PlaythroughIndicatorBinding(@NonNull View rootView, @NonNull TextView amountAwarded,
                                      @NonNull ProgressBar progressBar,
                                      @NonNull TextView progressText,
                                      @NonNull ImageView triangleIcon) {
    this.rootView = rootView;
    this.amountAwarded = amountAwarded;
    this.progressBar = progressBar;
    this.progressText = progressText;
    this.triangleIcon = triangleIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaythroughIndicatorBinding inflate(@NonNull LayoutInflater inflater,
                                                    @NonNull ViewGroup parent) {
    // The null check fails fast with a message naming "parent", because the layout's views are
    // added straight into it and cannot exist without it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, and bind then searches parent, so getRoot
    // returns the parent rather than a view of this layout.
    inflater.inflate(R.layout.view_playthrough_indicator, parent);
    return bind(parent);
  }

  @NonNull
  public static PlaythroughIndicatorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.amount_awarded;
      TextView amountAwarded = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (amountAwarded == null) {
        break missingId;
      }

      id = R.id.progress_bar_view;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.triangle_right_view;
      // The ID is triangle_right_view while the field is triangleIcon. Renaming either must keep
      // this lookup in step.
      ImageView triangleIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (triangleIcon == null) {
        break missingId;
      }

      // rootView is stored uncast because it is the caller's parent, which may be any View type.
      return new PlaythroughIndicatorBinding(rootView, amountAwarded, progressBar, progressText,
          triangleIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
