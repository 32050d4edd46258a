/*
 * Wraps an existing race-angles picks card whose root must be a MaterialCardView, exposing its
 * inner ConstraintLayout and its label and runners texts. bind is the only entry point. It casts
 * the root first, then requires all three children, throwing with the name of the first missing
 * id.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zalrolin.android.R;

public final class RaceAnglesPicksBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * card is the root itself, the same object getRoot returns; container is a separate child found
   * by id.
   */
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView picksLabel;

  @NonNull
  public final TextView picksRunners;

  private RaceAnglesPicksBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView card,
      @NonNull ConstraintLayout container, @NonNull TextView picksLabel,
      @NonNull TextView picksRunners) {
    this.rootView = rootView;
    this.card = card;
    this.container = container;
    this.picksLabel = picksLabel;
    this.picksRunners = picksRunners;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RaceAnglesPicksBinding bind(@NonNull View rootView) {
    // The cast comes before the block, so a root of another type fails with ClassCastException
    // before any child is checked.
    MaterialCardView card = (MaterialCardView) rootView;
    // id holds the view currently looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.race_angles_card_container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.race_angles_picks_label;
      TextView picksLabel = ViewBindings.findChildViewById(rootView, id);
      if (picksLabel == null) {
        break missingId;
      }

      id = R.id.race_angles_picks_runners;
      TextView picksRunners = ViewBindings.findChildViewById(rootView, id);
      if (picksRunners == null) {
        break missingId;
      }

      return new RaceAnglesPicksBinding((MaterialCardView) rootView, card, container, picksLabel,
          picksRunners);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
