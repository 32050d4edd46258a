/*
 * Binds the post position and program number text views and the saddle cloth Group under a
 * ConstraintLayout root that the caller supplies, since only bind is provided. bind checks each id
 * in turn and either returns a complete binding or throws NullPointerException naming the first
 * missing id. container is the root itself.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrolin.android.R;

public final class PostPositionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView postPosition;

  @NonNull
  public final TextView programNumber;

  @NonNull
  public final ConstraintLayout container;

  /**
   * A ConstraintLayout Group, so visibility set on it applies to every view it references rather
   * than to one view of its own.
   */
  @NonNull
  public final Group saddleClothGroup;

  private PostPositionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView postPosition,
      @NonNull TextView programNumber, @NonNull ConstraintLayout container,
      @NonNull Group saddleClothGroup) {
    this.rootView = rootView;
    this.postPosition = postPosition;
    this.programNumber = programNumber;
    this.container = container;
    this.saddleClothGroup = saddleClothGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostPositionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.post_position;
      TextView postPosition = ViewBindings.findChildViewById(rootView, id);
      if (postPosition == null) {
        break missingId;
      }

      id = R.id.program_number;
      TextView programNumber = ViewBindings.findChildViewById(rootView, id);
      if (programNumber == null) {
        break missingId;
      }

      // The root cast comes before the Group lookup, so a wrong root type raises
      // ClassCastException before a missing saddle_cloth_group could be reported.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.saddle_cloth_group;
      Group saddleClothGroup = ViewBindings.findChildViewById(rootView, id);
      if (saddleClothGroup == null) {
        break missingId;
      }

      return new PostPositionBinding((ConstraintLayout) rootView, postPosition, programNumber,
          container, saddleClothGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
