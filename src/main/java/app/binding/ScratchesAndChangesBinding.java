/*
 * Gathers the views of a scratches and changes screen whose root is a NestedScrollView: two
 * RecyclerViews, four TextViews, a button image, two plain views, two Groups, two Barriers and an
 * ErrorView. inflate builds the screen layout and passes it to bind. bind searches for fourteen
 * children in a fixed order and constructs the object only once all are found. No field aliases
 * the root, so the scrolling container is reachable only through getRoot. A missing child stops
 * binding with a NullPointerException naming its id.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrolin.android.R;
import com.zalrolin.android.components.ErrorView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScratchesAndChangesBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView; bind casts the incoming view to this type only when constructing,
   * after all lookups.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Barrier allRacesBarrier;

  @NonNull
  public final Barrier raceConditionsBarrier;

  @NonNull
  public final ImageView scratchesChangesAllRacesButton;

  /**
   * Typed as plain View, so bind does no cast for it and any view class under this id is accepted.
   */
  @NonNull
  public final View scratchesChangesAllRacesHeaderView;

  @NonNull
  public final RecyclerView scratchesChangesAllRacesRecyclerView;

  @NonNull
  public final TextView scratchesChangesAllRacesTitle;

  /**
   * Setting this Group's visibility applies to each view it references, so one call can show or
   * hide that whole set.
   */
  @NonNull
  public final Group scratchesChangesAllRacesViewGroup;

  @NonNull
  public final TextView scratchesChangesConditions;

  @NonNull
  public final View scratchesChangesConditionsView;

  @NonNull
  public final Group scratchesChangesConditionsViewGroup;

  @NonNull
  public final TextView scratchesChangesLastUpdatedTime;

  @NonNull
  public final TextView scratchesChangesLastUpdatedTitle;

  @NonNull
  public final RecyclerView scratchesChangesRecyclerView;

  /**
   * Looked up like every other child, so a layout without this view fails binding.
   */
  @NonNull
  public final ErrorView scratchesChangesUnavailable;

  /**
   * Private; bind is its only caller and passes the root plus fourteen child views, each checked
   * as non-null.
   */
  private ScratchesAndChangesBinding(@NonNull NestedScrollView rootView,
      @NonNull Barrier allRacesBarrier, @NonNull Barrier raceConditionsBarrier,
      @NonNull ImageView scratchesChangesAllRacesButton,
      @NonNull View scratchesChangesAllRacesHeaderView,
      @NonNull RecyclerView scratchesChangesAllRacesRecyclerView,
      @NonNull TextView scratchesChangesAllRacesTitle,
      @NonNull Group scratchesChangesAllRacesViewGroup,
      @NonNull TextView scratchesChangesConditions, @NonNull View scratchesChangesConditionsView,
      @NonNull Group scratchesChangesConditionsViewGroup,
      @NonNull TextView scratchesChangesLastUpdatedTime,
      @NonNull TextView scratchesChangesLastUpdatedTitle,
      @NonNull RecyclerView scratchesChangesRecyclerView,
      @NonNull ErrorView scratchesChangesUnavailable) {
    this.rootView = rootView;
    this.allRacesBarrier = allRacesBarrier;
    this.raceConditionsBarrier = raceConditionsBarrier;
    this.scratchesChangesAllRacesButton = scratchesChangesAllRacesButton;
    this.scratchesChangesAllRacesHeaderView = scratchesChangesAllRacesHeaderView;
    this.scratchesChangesAllRacesRecyclerView = scratchesChangesAllRacesRecyclerView;
    this.scratchesChangesAllRacesTitle = scratchesChangesAllRacesTitle;
    this.scratchesChangesAllRacesViewGroup = scratchesChangesAllRacesViewGroup;
    this.scratchesChangesConditions = scratchesChangesConditions;
    this.scratchesChangesConditionsView = scratchesChangesConditionsView;
    this.scratchesChangesConditionsViewGroup = scratchesChangesConditionsViewGroup;
    this.scratchesChangesLastUpdatedTime = scratchesChangesLastUpdatedTime;
    this.scratchesChangesLastUpdatedTitle = scratchesChangesLastUpdatedTitle;
    this.scratchesChangesRecyclerView = scratchesChangesRecyclerView;
    this.scratchesChangesUnavailable = scratchesChangesUnavailable;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching and then adds the root to parent only when attachToParent is true,
   * so it is added at most once. A null parent is accepted only with attachToParent false;
   * otherwise addView throws NullPointerException.
   */
  @NonNull
  public static ScratchesAndChangesBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // At this point parent only supplies layout parameters; false keeps the inflater from
    // attaching, leaving that to the branch below.
    View root = inflater.inflate(R.layout.fragment_scratches_and_changes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Here the root is cast only at construction, so a root of the wrong type is detected only after
   * all fourteen children were found.
   */
  @NonNull
  public static ScratchesAndChangesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error below.
    int id;
    missingId: {
      id = R.id.all_races_barrier;
      Barrier allRacesBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (allRacesBarrier == null) {
        break missingId;
      }

      id = R.id.race_conditions_barrier;
      Barrier raceConditionsBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (raceConditionsBarrier == null) {
        break missingId;
      }

      id = R.id.scratches_changes_all_races_button;
      ImageView scratchesChangesAllRacesButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (scratchesChangesAllRacesButton == null) {
        break missingId;
      }

      id = R.id.scratches_changes_all_races_header_view;
      // No cast here or for the conditions view below; only a null result can end the search at
      // these two steps.
      View scratchesChangesAllRacesHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (scratchesChangesAllRacesHeaderView == null) {
        break missingId;
      }

      id = R.id.scratches_changes_all_races_recycler_view;
      RecyclerView scratchesChangesAllRacesRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (scratchesChangesAllRacesRecyclerView == null) {
        break missingId;
      }

      id = R.id.scratches_changes_all_races_title;
      TextView scratchesChangesAllRacesTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (scratchesChangesAllRacesTitle == null) {
        break missingId;
      }

      id = R.id.scratches_changes_all_races_view_group;
      Group scratchesChangesAllRacesViewGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (scratchesChangesAllRacesViewGroup == null) {
        break missingId;
      }

      id = R.id.scratches_changes_conditions;
      TextView scratchesChangesConditions = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (scratchesChangesConditions == null) {
        break missingId;
      }

      id = R.id.scratches_changes_conditions_view;
      View scratchesChangesConditionsView = ViewBindings.findChildViewById(rootView, id);
      if (scratchesChangesConditionsView == null) {
        break missingId;
      }

      id = R.id.scratches_changes_conditions_view_group;
      Group scratchesChangesConditionsViewGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (scratchesChangesConditionsViewGroup == null) {
        break missingId;
      }

      id = R.id.scratches_changes_last_updated_time;
      TextView scratchesChangesLastUpdatedTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (scratchesChangesLastUpdatedTime == null) {
        break missingId;
      }

      id = R.id.scratches_changes_last_updated_title;
      TextView scratchesChangesLastUpdatedTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (scratchesChangesLastUpdatedTitle == null) {
        break missingId;
      }

      id = R.id.scratches_changes_recycler_view;
      RecyclerView scratchesChangesRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (scratchesChangesRecyclerView == null) {
        break missingId;
      }

      // This is the last lookup, so its absence is reported only when all thirteen earlier views
      // exist.
      id = R.id.scratches_changes_unavailable;
      ErrorView scratchesChangesUnavailable = (ErrorView) ViewBindings.findChildViewById(rootView, id);
      if (scratchesChangesUnavailable == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the NestedScrollView cast throws
      // ClassCastException if the layout's root is of another type.
      return new ScratchesAndChangesBinding((NestedScrollView) rootView, allRacesBarrier,
          raceConditionsBarrier, scratchesChangesAllRacesButton, scratchesChangesAllRacesHeaderView,
          scratchesChangesAllRacesRecyclerView, scratchesChangesAllRacesTitle,
          scratchesChangesAllRacesViewGroup, scratchesChangesConditions,
          scratchesChangesConditionsView, scratchesChangesConditionsViewGroup,
          scratchesChangesLastUpdatedTime, scratchesChangesLastUpdatedTitle,
          scratchesChangesRecyclerView, scratchesChangesUnavailable);
    }
    // If the two barriers and the button are found but the header view is not, id still holds the
    // header view's id and the message names scratches_changes_all_races_header_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
