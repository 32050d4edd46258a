/*
 * Inflates and binds a video dialog made of a ConstraintLayout root and one CdiVideoView child.
 * inflate creates the dialog_video layout, optionally adds it to a parent and then calls bind.
 * bind finds the video view and returns a holder, or throws a NullPointerException naming the
 * video ID if it is absent.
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
import com.zalrolin.android.features.video.CdiVideoView;

public final class VideoDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CdiVideoView videoView;

  private VideoDialogBinding(@NonNull ConstraintLayout rootView, @NonNull CdiVideoView videoView,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.videoView = videoView;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoDialogBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.video;
      CdiVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The container field is the root view itself, not a lookup. So container and getRoot()
      // return the same object, and only the video view can be reported missing.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new VideoDialogBinding((ConstraintLayout) rootView, videoView, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
