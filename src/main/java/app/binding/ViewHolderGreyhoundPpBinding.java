/*
 * inflate creates view_holder_greyhound_pp and passes its root to bind. bind casts the root to
 * RunnerConstraintLayout before any lookup, then finds fifteen child views by id: twelve TextViews
 * and three Guidelines. The root is stored twice, as the private root returned by getRoot() and as
 * the public container field, so both are the same object. A missing view stops bind with a
 * NullPointerException that names the first absent id in lookup order.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;

import com.zalrolin.android.R;
import com.zalrolin.android.components.RunnerConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewHolderGreyhoundPpBinding implements ViewBinding {
  /**
   * Typed as RunnerConstraintLayout, so getRoot() overrides ViewBinding.getRoot() with a narrower
   * return type and callers get that class without a cast.
   */
  @NonNull
  private final RunnerConstraintLayout root;

  @NonNull
  public final RunnerConstraintLayout container;

  /**
   * Bound from R.id.view_holder_odds; the fields here drop the view_holder prefix of their ids, so
   * search the layout by id rather than by field name.
   */
  @NonNull
  public final TextView odds;

  @NonNull
  public final TextView oddsLabel;

  @NonNull
  public final TextView ppDate;

  @NonNull
  public final TextView ppDistance;

  @NonNull
  public final TextView ppFinish;

  @NonNull
  public final TextView ppFinishLabel;

  @NonNull
  public final TextView ppGrade;

  @NonNull
  public final TextView ppPostPosition;

  /**
   * A Guideline is a ConstraintLayout helper that is not drawn; views constrained to it move when
   * its position changes, for example through setGuidelinePercent.
   */
  @NonNull
  public final Guideline ppPostPositionGuideline;

  @NonNull
  public final TextView ppPostPositionTitle;

  @NonNull
  public final Guideline ppRankGuideline;

  @NonNull
  public final TextView ppTime;

  @NonNull
  public final Guideline ppTimeGuideline;

  @NonNull
  public final TextView ppTimeLabel;

  @NonNull
  public final TextView trackName;

  /**
   * bind passes the same object for root and container; the other parameters follow the field
   * order, and with twelve TextView parameters a misordered argument would compile silently.
   */
  private ViewHolderGreyhoundPpBinding(@NonNull RunnerConstraintLayout root,
      @NonNull RunnerConstraintLayout container, @NonNull TextView odds,
      @NonNull TextView oddsLabel, @NonNull TextView ppDate, @NonNull TextView ppDistance,
      @NonNull TextView ppFinish, @NonNull TextView ppFinishLabel, @NonNull TextView ppGrade,
      @NonNull TextView ppPostPosition, @NonNull Guideline ppPostPositionGuideline,
      @NonNull TextView ppPostPositionTitle, @NonNull Guideline ppRankGuideline,
      @NonNull TextView ppTime, @NonNull Guideline ppTimeGuideline, @NonNull TextView ppTimeLabel,
      @NonNull TextView trackName) {
    this.root = root;
    this.container = container;
    this.odds = odds;
    this.oddsLabel = oddsLabel;
    this.ppDate = ppDate;
    this.ppDistance = ppDistance;
    this.ppFinish = ppFinish;
    this.ppFinishLabel = ppFinishLabel;
    this.ppGrade = ppGrade;
    this.ppPostPosition = ppPostPosition;
    this.ppPostPositionGuideline = ppPostPositionGuideline;
    this.ppPostPositionTitle = ppPostPositionTitle;
    this.ppRankGuideline = ppRankGuideline;
    this.ppTime = ppTime;
    this.ppTimeGuideline = ppTimeGuideline;
    this.ppTimeLabel = ppTimeLabel;
    this.trackName = trackName;
  }

  @Override
  @NonNull
  public RunnerConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewHolderGreyhoundPpBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind gets the layout root itself; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.view_holder_greyhound_pp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderGreyhoundPpBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    missingId: {
      // The cast comes first, so a root of another type fails with ClassCastException even when
      // every child exists; only a null lookup leaves the block through break.
      final RunnerConstraintLayout container = (RunnerConstraintLayout) rootView;

      id = R.id.view_holder_odds;
      final TextView odds = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (odds == null) {
        break missingId;
      }

      id = R.id.view_holder_odds_label;
      final TextView oddsLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (oddsLabel == null) {
        break missingId;
      }

      id = R.id.view_holder_pp_date;
      final TextView ppDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ppDate == null) {
        break missingId;
      }

      id = R.id.view_holder_pp_distance;
      final TextView ppDistance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ppDistance == null) {
        break missingId;
      }

      id = R.id.view_holder_pp_finish;
      final TextView ppFinish = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ppFinish == null) {
        break missingId;
      }

      id = R.id.view_holder_pp_finish_label;
      final TextView ppFinishLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ppFinishLabel == null) {
        break missingId;
      }

      id = R.id.view_holder_pp_grade;
      final TextView ppGrade = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ppGrade == null) {
        break missingId;
      }

      id = R.id.view_holder_pp_post_position;
      final TextView ppPostPosition = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ppPostPosition == null) {
        break missingId;
      }

      id = R.id.view_holder_pp_post_position_guideline;
      // Guideline extends View, so findChildViewById returns it like any other child; a view of
      // another type under this id fails at the cast.
      final Guideline ppPostPositionGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (ppPostPositionGuideline == null) {
        break missingId;
      }

      id = R.id.view_holder_pp_post_position_title;
      final TextView ppPostPositionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ppPostPositionTitle == null) {
        break missingId;
      }

      id = R.id.view_holder_pp_rank_guideline;
      final Guideline ppRankGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (ppRankGuideline == null) {
        break missingId;
      }

      id = R.id.view_holder_pp_time;
      final TextView ppTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ppTime == null) {
        break missingId;
      }

      id = R.id.view_holder_pp_time_guideline;
      final Guideline ppTimeGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (ppTimeGuideline == null) {
        break missingId;
      }

      id = R.id.view_holder_pp_time_label;
      final TextView ppTimeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ppTimeLabel == null) {
        break missingId;
      }

      id = R.id.view_holder_track_name;
      final TextView trackName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (trackName == null) {
        break missingId;
      }

      return new ViewHolderGreyhoundPpBinding(container, container, odds,
          oddsLabel, ppDate, ppDistance, ppFinish, ppFinishLabel, ppGrade, ppPostPosition,
          ppPostPositionGuideline, ppPostPositionTitle, ppRankGuideline, ppTime, ppTimeGuideline,
          ppTimeLabel, trackName);
    }
    // Example: a layout that lacks only view_holder_pp_grade passes the first six lookups, then
    // breaks with id set to R.id.view_holder_pp_grade, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
