/*
 * Binds an already inflated expert pick card. bind finds a label, a rank, a constraint Group, a
 * MaterialCardView indicator and the stable icon, container and text beneath the root, then builds
 * a holder that keeps them all. The root is stored twice, as the value of getRoot and as the
 * public container field, so both refer to the same ConstraintLayout. Lookups run in a fixed
 * order, and the first null sends control to a single exception that names the missing ID.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zalrolin.android.R;

public final class ExpertPickBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView expertPickLabel;

  @NonNull
  public final TextView expertPickRank;

  /**
   * A ConstraintLayout Group applies visibility and elevation to every view it references, so
   * changing it changes several views at once.
   */
  @NonNull
  public final Group syriMexGroup;

  @NonNull
  public final MaterialCardView inStableIndicator;

  @NonNull
  public final ImageView stableIcon;

  @NonNull
  public final ConstraintLayout stableIndicatorContainer;

  @NonNull
  public final TextView stableIndicatorText;

  private ExpertPickBinding(@NonNull ConstraintLayout rootView, @NonNull TextView expertPickLabel,
      @NonNull TextView expertPickRank, @NonNull Group syriMexGroup,
      @NonNull MaterialCardView inStableIndicator, @NonNull ConstraintLayout container,
      @NonNull ImageView stableIcon, @NonNull ConstraintLayout stableIndicatorContainer,
      @NonNull TextView stableIndicatorText) {
    this.rootView = rootView;
    this.expertPickLabel = expertPickLabel;
    this.expertPickRank = expertPickRank;
    this.syriMexGroup = syriMexGroup;
    this.inStableIndicator = inStableIndicator;
    this.container = container;
    this.stableIcon = stableIcon;
    this.stableIndicatorContainer = stableIndicatorContainer;
    this.stableIndicatorText = stableIndicatorText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpertPickBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor call. Control
    // falls through to the throw with id still set to the ID just tried. For example, if the rank
    // view is absent, id is R.id.expert_pick_rank when the break happens, and the message names
    // that resource.
    missingId: {
      id = R.id.expert_pick_label;
      TextView expertPickLabel = ViewBindings.findChildViewById(rootView, id);
      if (expertPickLabel == null) {
        break missingId;
      }

      id = R.id.expert_pick_rank;
      TextView expertPickRank = ViewBindings.findChildViewById(rootView, id);
      if (expertPickRank == null) {
        break missingId;
      }

      id = R.id.expert_picks_group;
      Group syriMexGroup = ViewBindings.findChildViewById(rootView, id);
      if (syriMexGroup == null) {
        break missingId;
      }

      id = R.id.in_stable_indicator;
      MaterialCardView inStableIndicator = ViewBindings.findChildViewById(rootView, id);
      if (inStableIndicator == null) {
        break missingId;
      }

      // The container needs no lookup because it is the root view itself. This cast, like the one
      // in the return, throws ClassCastException when the root is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.stable_icon;
      ImageView stableIcon = ViewBindings.findChildViewById(rootView, id);
      if (stableIcon == null) {
        break missingId;
      }

      id = R.id.stable_indicator_container;
      ConstraintLayout stableIndicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (stableIndicatorContainer == null) {
        break missingId;
      }

      id = R.id.stable_indicator_text;
      TextView stableIndicatorText = ViewBindings.findChildViewById(rootView, id);
      if (stableIndicatorText == null) {
        break missingId;
      }

      return new ExpertPickBinding((ConstraintLayout) rootView, expertPickLabel, expertPickRank,
          syriMexGroup, inStableIndicator, container, stableIcon, stableIndicatorContainer,
          stableIndicatorText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
