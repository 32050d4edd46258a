/*
 * Binds an already inflated expert bio layout whose root is a CoordinatorLayout holding a
 * ScrollView and a ComposeView. bind checks the scroll view first and the Compose view second, and
 * stops at the first one missing.
 */
package app.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrolin.android.R;

public final class ExpertBioBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ComposeView bioCard;

  @NonNull
  public final ScrollView bioLayout;

  private ExpertBioBinding(@NonNull CoordinatorLayout rootView, @NonNull ScrollView bioLayout,
      @NonNull ComposeView bioCard) {
    this.rootView = rootView;
    this.bioLayout = bioLayout;
    this.bioCard = bioCard;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpertBioBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.expert_bio_layout;
      ScrollView bioLayout = ViewBindings.findChildViewById(rootView, id);
      if (bioLayout == null) {
        break missingId;
      }

      id = R.id.expert_picks_bio_card;
      ComposeView bioCard = ViewBindings.findChildViewById(rootView, id);
      if (bioCard == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a CoordinatorLayout, even when
      // both children were found.
      return new ExpertBioBinding((CoordinatorLayout) rootView, bioLayout, bioCard);
    }
    // getResourceName turns the failed ID into a readable package:type/entry name for the message.
    // It throws Resources.NotFoundException if the ID is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
