/*
 * Gives typed access to every view of the fragment_greyhoundstats layout, whose root is a
 * CoordinatorLayout: the best time texts, a StartsTableView, the genealogy block and its texts, an
 * ErrorView, a RecyclerView with its TabLayout and container, and an AppBarLayout. inflate builds
 * the tree and passes its root to bind. bind looks up all sixteen children in a fixed order and
 * casts each to its field type. Only when every lookup succeeds does it call the private
 * constructor, whose fields never change afterwards. The first missing child ends binding with an
 * exception naming its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.zalrolin.android.R;
import com.zalrolin.android.components.ErrorView;
import com.zalrolin.android.features.races.handicapping.horseStats.StartsTableView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HorseStatsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView bestTime;

  @NonNull
  public final TextView bestTimeLabel;

  @NonNull
  public final StartsTableView startsTableView;

  @NonNull
  public final ConstraintLayout genealogyLayout;

  @NonNull
  public final TextView breedline;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView kennelLabel;

  @NonNull
  public final TextView kennelName;

  @NonNull
  public final TextView trainerLabel;

  @NonNull
  public final TextView trainerName;

  @NonNull
  public final TextView runnerName;

  @NonNull
  public final ErrorView noContent;

  @NonNull
  public final ConstraintLayout ppContainer;

  @NonNull
  public final RecyclerView ppRecyclerView;

  @NonNull
  public final TabLayout ppTabs;

  @NonNull
  public final AppBarLayout primaryStatsViews;

  /**
   * The constructor only stores references and checks nothing, which is why it is private. It is
   * reached only through bind, where every argument has already been found non-null.
   */
  private HorseStatsBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView bestTime,
                            @NonNull TextView bestTimeLabel, @NonNull StartsTableView startsTableView,
                            @NonNull ConstraintLayout genealogyLayout, @NonNull TextView breedline,
                            @NonNull TextView description, @NonNull TextView kennelLabel,
                            @NonNull TextView kennelName, @NonNull TextView trainerLabel,
                            @NonNull TextView trainerName, @NonNull TextView runnerName,
                            @NonNull ErrorView noContent, @NonNull ConstraintLayout ppContainer,
                            @NonNull RecyclerView ppRecyclerView, @NonNull TabLayout ppTabs,
                            @NonNull AppBarLayout primaryStatsViews) {
    this.rootView = rootView;
    this.bestTime = bestTime;
    this.bestTimeLabel = bestTimeLabel;
    this.startsTableView = startsTableView;
    this.genealogyLayout = genealogyLayout;
    this.breedline = breedline;
    this.description = description;
    this.kennelLabel = kennelLabel;
    this.kennelName = kennelName;
    this.trainerLabel = trainerLabel;
    this.trainerName = trainerName;
    this.runnerName = runnerName;
    this.noContent = noContent;
    this.ppContainer = ppContainer;
    this.ppRecyclerView = ppRecyclerView;
    this.ppTabs = ppTabs;
    this.primaryStatsViews = primaryStatsViews;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HorseStatsBinding inflate(@NonNull LayoutInflater inflater,
                           ViewGroup parent, boolean attachToParent) {
    // The layout name differs from the class name, so a rename on either side must keep this
    // resource reference in step. Attach is false and addView is called by hand, so root is always
    // the inflated tree and never the parent.
    View root = inflater.inflate(R.layout.fragment_greyhoundstats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HorseStatsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the listed order, and only the first missing view is reported. For example,
    // if best_time and best_time_label are found but horse_starts_table_view is not, id still
    // holds that third ID when the break leaves the block. The message then names
    // horse_starts_table_view, and later views are never checked.
    missingId: {
      id = R.id.best_time;
      TextView bestTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bestTime == null) {
        break missingId;
      }

      id = R.id.best_time_label;
      TextView bestTimeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bestTimeLabel == null) {
        break missingId;
      }

      id = R.id.horse_starts_table_view;
      // The cast assumes the view with this ID is a StartsTableView. A view of another type under
      // the same ID throws ClassCastException instead of the missing-view exception.
      StartsTableView startsTableView = (StartsTableView) ViewBindings.findChildViewById(rootView, id);
      if (startsTableView == null) {
        break missingId;
      }

      id = R.id.horse_stats_genealogy;
      // The genealogy container and the five genealogy text views are each looked up on their own
      // under rootView, not under genealogyLayout. Each becomes a separate field, and all six must
      // exist.
      ConstraintLayout genealogyLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (genealogyLayout == null) {
        break missingId;
      }

      id = R.id.horse_stats_genealogy_breedline;
      TextView breedline = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (breedline == null) {
        break missingId;
      }

      id = R.id.horse_stats_genealogy_description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.horse_stats_genealogy_kennel_label;
      TextView kennelLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (kennelLabel == null) {
        break missingId;
      }

      id = R.id.horse_stats_genealogy_kennel_name;
      TextView kennelName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (kennelName == null) {
        break missingId;
      }

      id = R.id.horse_stats_genealogy_trainer_label;
      TextView trainerLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (trainerLabel == null) {
        break missingId;
      }

      id = R.id.horse_stats_genealogy_trainer_name;
      TextView trainerName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (trainerName == null) {
        break missingId;
      }

      id = R.id.horse_stats_runner_name;
      TextView runnerName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (runnerName == null) {
        break missingId;
      }

      id = R.id.no_content;
      // The ErrorView under no_content is as required as the other views. A layout without it
      // cannot be bound at all, even if every stats view is present.
      ErrorView noContent = (ErrorView) ViewBindings.findChildViewById(rootView, id);
      if (noContent == null) {
        break missingId;
      }

      id = R.id.pp_container;
      ConstraintLayout ppContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (ppContainer == null) {
        break missingId;
      }

      id = R.id.pp_recyclerview;
      RecyclerView ppRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (ppRecyclerView == null) {
        break missingId;
      }

      id = R.id.pp_tabs;
      TabLayout ppTabs = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (ppTabs == null) {
        break missingId;
      }

      id = R.id.primaryStatsViews;
      // primaryStatsViews is the last lookup. Once it passes, every local variable above is
      // non-null and the block returns instead of falling through to the exception.
      AppBarLayout primaryStatsViews = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (primaryStatsViews == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Many arguments are TextViews,
      // so swapping two of them would compile but wire the wrong view into a field.
      return new HorseStatsBinding((CoordinatorLayout) rootView, bestTime, bestTimeLabel,
          startsTableView, genealogyLayout, breedline, description, kennelLabel, kennelName,
          trainerLabel, trainerName, runnerName, noContent, ppContainer, ppRecyclerView, ppTabs,
          primaryStatsViews);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message. The
    // exception type is NullPointerException even though nothing is dereferenced here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
