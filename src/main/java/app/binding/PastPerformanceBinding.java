/*
 * Exposes every view of one past-performance row whose root is a RunnerConstraintLayout: race
 * detail TextViews, a replay ImageView, and ConstraintLayout helpers (one Barrier, one Group and
 * four Guidelines). inflate turns the row layout into views and calls bind. bind looks up
 * twenty-two children in alphabetical id order and builds the object only when all are present.
 * The first id that finds no view stops the lookups and is named in a NullPointerException. The
 * object holds only final references, so it stays tied to that one view tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.zalrolin.android.R;
import com.zalrolin.android.components.RunnerConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PastPerformanceBinding implements ViewBinding {
  @NonNull
  private final RunnerConstraintLayout rootView;

  /**
   * Set from the same cast as the root in bind, so it refers to the root view itself, not to a
   * separate child.
   */
  @NonNull
  public final RunnerConstraintLayout contentLayout;

  @NonNull
  public final ImageView ppReplayButton;

  /**
   * A Barrier takes its position from the views it references in the layout, so views constrained
   * to it move when those views change size.
   */
  @NonNull
  public final Barrier raceInfoBarrier;

  @NonNull
  public final TextView comments;

  @NonNull
  public final TextView ppBeatenLength;

  /**
   * Changing this Group's visibility applies to each view it references in the layout, so one call
   * shows or hides them together.
   */
  @NonNull
  public final Group ppBeatenLengthGroup;

  /**
   * Guidelines are invisible anchors; moving one shifts every view constrained to it, which is why
   * the four guideline fields are exposed for runtime changes.
   */
  @NonNull
  public final Guideline ppBeatenLengthGuideline;

  @NonNull
  public final TextView ppBeatenLengthTitle;

  @NonNull
  public final TextView ppCondition;

  @NonNull
  public final TextView ppDate;

  @NonNull
  public final TextView ppDistance;

  @NonNull
  public final TextView ppPostPosition;

  @NonNull
  public final Guideline ppPostPositionGuideline;

  @NonNull
  public final TextView ppPostPositionTitle;

  @NonNull
  public final TextView ppRaceType;

  @NonNull
  public final TextView ppRank;

  @NonNull
  public final Guideline ppRankGuideline;

  @NonNull
  public final TextView ppRankTitle;

  @NonNull
  public final TextView ppSurface;

  @NonNull
  public final TextView ppTime;

  @NonNull
  public final Guideline ppTimeGuideline;

  @NonNull
  public final TextView raceNumber;

  @NonNull
  public final TextView trackName;

  /**
   * Private so that instances come only from bind, which passes a view for every argument only
   * after each lookup has succeeded.
   */
  private PastPerformanceBinding(@NonNull RunnerConstraintLayout rootView,
      @NonNull RunnerConstraintLayout contentLayout, @NonNull ImageView ppReplayButton,
      @NonNull Barrier raceInfoBarrier, @NonNull TextView comments,
      @NonNull TextView ppBeatenLength, @NonNull Group ppBeatenLengthGroup,
      @NonNull Guideline ppBeatenLengthGuideline, @NonNull TextView ppBeatenLengthTitle,
      @NonNull TextView ppCondition, @NonNull TextView ppDate, @NonNull TextView ppDistance,
      @NonNull TextView ppPostPosition, @NonNull Guideline ppPostPositionGuideline,
      @NonNull TextView ppPostPositionTitle, @NonNull TextView ppRaceType, @NonNull TextView ppRank,
      @NonNull Guideline ppRankGuideline, @NonNull TextView ppRankTitle,
      @NonNull TextView ppSurface, @NonNull TextView ppTime, @NonNull Guideline ppTimeGuideline,
      @NonNull TextView raceNumber, @NonNull TextView trackName) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.ppReplayButton = ppReplayButton;
    this.raceInfoBarrier = raceInfoBarrier;
    this.comments = comments;
    this.ppBeatenLength = ppBeatenLength;
    this.ppBeatenLengthGroup = ppBeatenLengthGroup;
    this.ppBeatenLengthGuideline = ppBeatenLengthGuideline;
    this.ppBeatenLengthTitle = ppBeatenLengthTitle;
    this.ppCondition = ppCondition;
    this.ppDate = ppDate;
    this.ppDistance = ppDistance;
    this.ppPostPosition = ppPostPosition;
    this.ppPostPositionGuideline = ppPostPositionGuideline;
    this.ppPostPositionTitle = ppPostPositionTitle;
    this.ppRaceType = ppRaceType;
    this.ppRank = ppRank;
    this.ppRankGuideline = ppRankGuideline;
    this.ppRankTitle = ppRankTitle;
    this.ppSurface = ppSurface;
    this.ppTime = ppTime;
    this.ppTimeGuideline = ppTimeGuideline;
    this.raceNumber = raceNumber;
    this.trackName = trackName;
  }

  /**
   * Returns the stored root; the override narrows the type to RunnerConstraintLayout so callers
   * need no cast.
   */
  @Override
  @NonNull
  public RunnerConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Always inflates with attachToRoot false and attaches afterwards with addView, so the row is
   * added to parent at most once. parent may be null only when attachToParent is false; otherwise
   * addView throws NullPointerException.
   */
  @NonNull
  public static PastPerformanceBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_holder_past_performance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RunnerConstraintLayout; the first statement casts it, so any other root
   * fails with ClassCastException before a single lookup runs.
   */
  @NonNull
  public static PastPerformanceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error below.
    int id;
    missingId: {
      RunnerConstraintLayout contentLayout = (RunnerConstraintLayout) rootView;

      // A view found under this id but of another class makes the cast throw ClassCastException
      // instead of taking the missing-view path.
      id = R.id.pp_replay_button;
      ImageView ppReplayButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ppReplayButton == null) {
        break missingId;
      }

      id = R.id.race_info_barrier;
      Barrier raceInfoBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (raceInfoBarrier == null) {
        break missingId;
      }

      id = R.id.view_holder_comments;
      TextView comments = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (comments == null) {
        break missingId;
      }

      id = R.id.view_holder_pp_beaten_length;
      TextView ppBeatenLength = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ppBeatenLength == null) {
        break missingId;
      }

      // Group and Guideline helpers are looked up like ordinary children, so a layout lacking one
      // fails exactly as one missing a text view.
      id = R.id.view_holder_pp_beaten_length_group;
      Group ppBeatenLengthGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (ppBeatenLengthGroup == null) {
        break missingId;
      }

      id = R.id.view_holder_pp_beaten_length_guideline;
      Guideline ppBeatenLengthGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (ppBeatenLengthGuideline == null) {
        break missingId;
      }

      id = R.id.view_holder_pp_beaten_length_title;
      TextView ppBeatenLengthTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ppBeatenLengthTitle == null) {
        break missingId;
      }

      id = R.id.view_holder_pp_condition;
      TextView ppCondition = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ppCondition == null) {
        break missingId;
      }

      id = R.id.view_holder_pp_date;
      TextView ppDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ppDate == null) {
        break missingId;
      }

      id = R.id.view_holder_pp_distance;
      TextView ppDistance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ppDistance == null) {
        break missingId;
      }

      id = R.id.view_holder_pp_post_position;
      TextView ppPostPosition = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ppPostPosition == null) {
        break missingId;
      }

      id = R.id.view_holder_pp_post_position_guideline;
      Guideline ppPostPositionGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (ppPostPositionGuideline == null) {
        break missingId;
      }

      id = R.id.view_holder_pp_post_position_title;
      TextView ppPostPositionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ppPostPositionTitle == null) {
        break missingId;
      }

      id = R.id.view_holder_pp_race_type;
      TextView ppRaceType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ppRaceType == null) {
        break missingId;
      }

      id = R.id.view_holder_pp_rank;
      TextView ppRank = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ppRank == null) {
        break missingId;
      }

      id = R.id.view_holder_pp_rank_guideline;
      Guideline ppRankGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (ppRankGuideline == null) {
        break missingId;
      }

      id = R.id.view_holder_pp_rank_title;
      TextView ppRankTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ppRankTitle == null) {
        break missingId;
      }

      id = R.id.view_holder_pp_surface;
      TextView ppSurface = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ppSurface == null) {
        break missingId;
      }

      id = R.id.view_holder_pp_time;
      TextView ppTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ppTime == null) {
        break missingId;
      }

      id = R.id.view_holder_pp_time_guideline;
      Guideline ppTimeGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (ppTimeGuideline == null) {
        break missingId;
      }

      id = R.id.view_holder_race_number;
      TextView raceNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (raceNumber == null) {
        break missingId;
      }

      id = R.id.view_holder_track_name;
      TextView trackName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (trackName == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeeded; the root is passed twice, as the root
      // and as contentLayout.
      return new PastPerformanceBinding((RunnerConstraintLayout) rootView, contentLayout,
          ppReplayButton, raceInfoBarrier, comments, ppBeatenLength, ppBeatenLengthGroup,
          ppBeatenLengthGuideline, ppBeatenLengthTitle, ppCondition, ppDate, ppDistance,
          ppPostPosition, ppPostPositionGuideline, ppPostPositionTitle, ppRaceType, ppRank,
          ppRankGuideline, ppRankTitle, ppSurface, ppTime, ppTimeGuideline, raceNumber, trackName);
    }
    // If only the rank view is absent, every earlier lookup succeeds and id ends as the
    // view_holder_pp_rank id. getResourceName turns that into its full resource name, so the
    // message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
