/*
 * Binds the greyhound comments row layout. inflate reads view_holder_greyhound_comments, and bind
 * first casts the root to RunnerConstraintLayout, then looks up ten child views by id in a fixed
 * order: nine TextViews and one Guideline. The root ends up in two fields, the private rootView
 * returned by getRoot and the public itemLayout, both the same object. The first id not found
 * stops the lookups and is reported in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrolin.android.R;
import com.zalrolin.android.components.RunnerConstraintLayout;

public final class GreyhoundCommentsViewHolderBinding implements ViewBinding {
  @NonNull
  private final RunnerConstraintLayout rootView;

  /**
   * Same object as the root returned by getRoot, reachable as a public field.
   */
  @NonNull
  public final RunnerConstraintLayout itemLayout;

  @NonNull
  public final TextView viewHolderComments;

  @NonNull
  public final TextView viewHolderDate;

  @NonNull
  public final TextView viewHolderEightPosition;

  @NonNull
  public final TextView viewHolderFinish;

  /**
   * A Guideline is an invisible layout helper, yet it is required here just like the text views; a
   * layout without it fails to bind.
   */
  @NonNull
  public final Guideline viewHolderFinishGuideline;

  @NonNull
  public final TextView viewHolderFinishLabel;

  @NonNull
  public final TextView viewHolderMargin;

  @NonNull
  public final TextView viewHolderOff;

  @NonNull
  public final TextView viewHolderStretch;

  @NonNull
  public final TextView viewHolderTrackName;

  private GreyhoundCommentsViewHolderBinding(@NonNull RunnerConstraintLayout rootView,
      @NonNull RunnerConstraintLayout itemLayout, @NonNull TextView viewHolderComments,
      @NonNull TextView viewHolderDate, @NonNull TextView viewHolderEightPosition,
      @NonNull TextView viewHolderFinish, @NonNull Guideline viewHolderFinishGuideline,
      @NonNull TextView viewHolderFinishLabel, @NonNull TextView viewHolderMargin,
      @NonNull TextView viewHolderOff, @NonNull TextView viewHolderStretch,
      @NonNull TextView viewHolderTrackName) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.viewHolderComments = viewHolderComments;
    this.viewHolderDate = viewHolderDate;
    this.viewHolderEightPosition = viewHolderEightPosition;
    this.viewHolderFinish = viewHolderFinish;
    this.viewHolderFinishGuideline = viewHolderFinishGuideline;
    this.viewHolderFinishLabel = viewHolderFinishLabel;
    this.viewHolderMargin = viewHolderMargin;
    this.viewHolderOff = viewHolderOff;
    this.viewHolderStretch = viewHolderStretch;
    this.viewHolderTrackName = viewHolderTrackName;
  }

  @Override
  @NonNull
  public RunnerConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GreyhoundCommentsViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and only added when asked, so the returned binding wraps the
    // row root rather than the parent, which inflate would return with attachment on.
    View root = inflater.inflate(R.layout.view_holder_greyhound_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GreyhoundCommentsViewHolderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting here, before any lookup, means a root of another type fails with
      // ClassCastException before any missing child can be reported.
      RunnerConstraintLayout itemLayout = (RunnerConstraintLayout) rootView;

      // Lookups follow this order; with, say, both date and stretch missing, the break happens at
      // date and only view_holder_date is named.
      id = R.id.view_holder_comments;
      TextView viewHolderComments = ViewBindings.findChildViewById(rootView, id);
      if (viewHolderComments == null) {
        break missingId;
      }

      id = R.id.view_holder_date;
      TextView viewHolderDate = ViewBindings.findChildViewById(rootView, id);
      if (viewHolderDate == null) {
        break missingId;
      }

      id = R.id.view_holder_eight_position;
      TextView viewHolderEightPosition = ViewBindings.findChildViewById(rootView, id);
      if (viewHolderEightPosition == null) {
        break missingId;
      }

      id = R.id.view_holder_finish;
      TextView viewHolderFinish = ViewBindings.findChildViewById(rootView, id);
      if (viewHolderFinish == null) {
        break missingId;
      }

      id = R.id.view_holder_finish_guideline;
      // findChildViewById returns whatever type the assignment asks for, so a view with this id
      // that is not a Guideline throws ClassCastException at this line instead of taking the
      // missing-id path.
      Guideline viewHolderFinishGuideline = ViewBindings.findChildViewById(rootView, id);
      if (viewHolderFinishGuideline == null) {
        break missingId;
      }

      id = R.id.view_holder_finish_label;
      TextView viewHolderFinishLabel = ViewBindings.findChildViewById(rootView, id);
      if (viewHolderFinishLabel == null) {
        break missingId;
      }

      id = R.id.view_holder_margin;
      TextView viewHolderMargin = ViewBindings.findChildViewById(rootView, id);
      if (viewHolderMargin == null) {
        break missingId;
      }

      id = R.id.view_holder_off;
      TextView viewHolderOff = ViewBindings.findChildViewById(rootView, id);
      if (viewHolderOff == null) {
        break missingId;
      }

      id = R.id.view_holder_stretch;
      TextView viewHolderStretch = ViewBindings.findChildViewById(rootView, id);
      if (viewHolderStretch == null) {
        break missingId;
      }

      id = R.id.view_holder_track_name;
      TextView viewHolderTrackName = ViewBindings.findChildViewById(rootView, id);
      if (viewHolderTrackName == null) {
        break missingId;
      }

      return new GreyhoundCommentsViewHolderBinding((RunnerConstraintLayout) rootView, itemLayout,
          viewHolderComments, viewHolderDate, viewHolderEightPosition, viewHolderFinish,
          viewHolderFinishGuideline, viewHolderFinishLabel, viewHolderMargin, viewHolderOff,
          viewHolderStretch, viewHolderTrackName);
    }
    // Reached only through a break; id then holds the last id assigned, which is the one whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
