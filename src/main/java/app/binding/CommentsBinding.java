/*
 * Holds typed references to a comment panel's views: two title and content text pairs under a
 * ConstraintLayout root. The constructor is private, so bind is the only factory. It takes an
 * already inflated root and looks up four children by id. It then either returns an object whose
 * fields all point at real views or throws a NullPointerException naming the first id that found
 * no view.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalrolin.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CommentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Comes from the same cast as the root in bind, so it and getRoot return one and the same view.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView negativeCommentsContent;

  @NonNull
  public final TextView negativeCommentsTitle;

  @NonNull
  public final TextView positiveCommentsContent;

  @NonNull
  public final TextView positiveCommentsTitle;

  private CommentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView negativeCommentsContent,
      @NonNull TextView negativeCommentsTitle, @NonNull TextView positiveCommentsContent,
      @NonNull TextView positiveCommentsTitle) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.negativeCommentsContent = negativeCommentsContent;
    this.negativeCommentsTitle = negativeCommentsTitle;
    this.positiveCommentsContent = positiveCommentsContent;
    this.positiveCommentsTitle = positiveCommentsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root must be a ConstraintLayout; the cast runs first, so any other root throws
   * ClassCastException before any lookup. Lookups run in field order, so if both negative views
   * are absent only negative_comments_content is reported.
   */
  @NonNull
  public static CommentsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error below.
    int id;
    missingId: {
      // The root doubles as the content layout, so no child search is done for it and it can never
      // cause the missing-view error.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.negative_comments_content;
      TextView negativeCommentsContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (negativeCommentsContent == null) {
        break missingId;
      }

      id = R.id.negative_comments_title;
      TextView negativeCommentsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (negativeCommentsTitle == null) {
        break missingId;
      }

      id = R.id.positive_comments_content;
      TextView positiveCommentsContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (positiveCommentsContent == null) {
        break missingId;
      }

      id = R.id.positive_comments_title;
      TextView positiveCommentsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (positiveCommentsTitle == null) {
        break missingId;
      }

      return new CommentsBinding((ConstraintLayout) rootView, contentLayout, negativeCommentsContent,
          negativeCommentsTitle, positiveCommentsContent, positiveCommentsTitle);
    }
    // Reached only through a break, while id still holds the lookup that returned null;
    // getResourceName turns that number into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
