/*
 * Gives typed access to the title and subtitle TextViews of a header whose ConstraintLayout root
 * is inflated elsewhere. Only bind is offered, so the caller passes an existing view. bind looks
 * up the subtitle, then the title, and throws with the resource name of the first one missing.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalrolin.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RaceDataHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private RaceDataHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView subtitle,
                                @NonNull TextView title) {
    this.rootView = rootView;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RaceDataHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.race_data_header_subtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.race_data_header_title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after both children were found, so a root of
      // another type throws ClassCastException.
      return new RaceDataHeaderBinding((ConstraintLayout) rootView, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
