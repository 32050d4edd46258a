/*
 * Binds the fragment_program layout: a loading spinner, an ErrorView, the program_race_view_pager
 * ViewPager2 and a CdiVideoView, all inside a DragMotionLayout root. inflate creates the tree
 * unattached and passes it to bind. bind looks up each child by id in order and builds the binding
 * only when all four are present; otherwise it throws NullPointerException naming the first
 * missing id. The root is stored twice, as rootView and as container.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.zalrolin.android.R;
import com.zalrolin.android.components.DragMotionLayout;
import com.zalrolin.android.components.ErrorView;
import com.zalrolin.android.features.video.CdiVideoView;

public final class ProgramBinding implements ViewBinding {
  @NonNull
  private final DragMotionLayout rootView;

  @NonNull
  public final ProgressBar loadingSpinner;

  @NonNull
  public final DragMotionLayout container;

  @NonNull
  public final ErrorView programError;

  @NonNull
  public final ViewPager2 programRaceViewPager;

  @NonNull
  public final CdiVideoView programVideo;

  private ProgramBinding(@NonNull DragMotionLayout rootView, @NonNull ProgressBar loadingSpinner,
      @NonNull DragMotionLayout container, @NonNull ErrorView programError,
      @NonNull ViewPager2 programRaceViewPager, @NonNull CdiVideoView programVideo) {
    this.rootView = rootView;
    this.loadingSpinner = loadingSpinner;
    this.container = container;
    this.programError = programError;
    this.programRaceViewPager = programRaceViewPager;
    this.programVideo = programVideo;
  }

  @Override
  @NonNull
  public DragMotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches; addView below is the only attach step, so a null parent is allowed
    // only with attachToParent false.
    View root = inflater.inflate(R.layout.fragment_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgramBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.loading_spinner;
      ProgressBar loadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      // producingView is the cast root and becomes the container field. The cast follows the
      // spinner lookup, so a missing loading_spinner is reported before a wrong root type raises
      // ClassCastException.
      DragMotionLayout producingView = (DragMotionLayout) rootView;

      id = R.id.program_error;
      ErrorView programError = ViewBindings.findChildViewById(rootView, id);
      if (programError == null) {
        break missingId;
      }

      id = R.id.program_race_view_pager;
      ViewPager2 programRaceViewPager = ViewBindings.findChildViewById(rootView, id);
      if (programRaceViewPager == null) {
        break missingId;
      }

      id = R.id.program_video;
      CdiVideoView programVideo = ViewBindings.findChildViewById(rootView, id);
      if (programVideo == null) {
        break missingId;
      }

      // rootView is cast a second time here; both casts yield the same object, so getRoot() and
      // container return one DragMotionLayout.
      return new ProgramBinding((DragMotionLayout) rootView, loadingSpinner, producingView,
          programError, programRaceViewPager, programVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
