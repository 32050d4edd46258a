/*
 * Binds the race pools screen layout: inflate reads fragment_race_pools, and bind looks up twenty
 * child views under a ConstraintLayout root. They cover a loading spinner, two nested containers,
 * a content Group, an error view and the pools RecyclerView. They also cover totals text fields
 * for win, place, show and total, image-and-text pairs named for runner number, win, place and
 * show, and two Guidelines. All twenty are required; the first id not found in lookup order ends
 * bind with a NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrolin.android.R;
import com.zalrolin.android.components.ErrorView;

public final class RacePoolsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar loadingSpinner;

  /**
   * A child container found by id, not the root; only getRoot returns the root.
   */
  @NonNull
  public final ConstraintLayout poolsBodyContainer;

  /**
   * A ConstraintLayout Group is a helper that refers to other views by id; bind still requires it
   * like any other view.
   */
  @NonNull
  public final Group poolsContentGroup;

  /**
   * bind only requires that the view with id pools_error exists and is an ErrorView.
   */
  @NonNull
  public final ErrorView poolsError;

  @NonNull
  public final RecyclerView poolsRecycler;

  @NonNull
  public final ConstraintLayout poolsTotalContainer;

  @NonNull
  public final TextView poolsTotalsPlace;

  @NonNull
  public final TextView poolsTotalsShow;

  @NonNull
  public final TextView poolsTotalsTotal;

  @NonNull
  public final TextView poolsTotalsWin;

  /**
   * Each runner column is bound as a pair, an ImageView and a TextView, and each half is looked up
   * separately, so either one can be the id reported missing.
   */
  @NonNull
  public final ImageView runnerNumberCarrot;

  @NonNull
  public final TextView runnerNumberSort;

  @NonNull
  public final ImageView runnerPlaceCarrot;

  @NonNull
  public final TextView runnerPlaceSort;

  @NonNull
  public final ImageView runnerShowCarrot;

  @NonNull
  public final TextView runnerShowSort;

  @NonNull
  public final ImageView runnerWinCarrot;

  @NonNull
  public final TextView runnerWinSort;

  /**
   * Both Guidelines draw nothing yet are required by bind like the visible views; a layout lacking
   * either fails to bind.
   */
  @NonNull
  public final Guideline saddleClothEnd;

  @NonNull
  public final Guideline saddleClothSortBegin;

  private RacePoolsBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar loadingSpinner,
      @NonNull ConstraintLayout poolsBodyContainer, @NonNull Group poolsContentGroup,
      @NonNull ErrorView poolsError, @NonNull RecyclerView poolsRecycler,
      @NonNull ConstraintLayout poolsTotalContainer, @NonNull TextView poolsTotalsPlace,
      @NonNull TextView poolsTotalsShow, @NonNull TextView poolsTotalsTotal,
      @NonNull TextView poolsTotalsWin, @NonNull ImageView runnerNumberCarrot,
      @NonNull TextView runnerNumberSort, @NonNull ImageView runnerPlaceCarrot,
      @NonNull TextView runnerPlaceSort, @NonNull ImageView runnerShowCarrot,
      @NonNull TextView runnerShowSort, @NonNull ImageView runnerWinCarrot,
      @NonNull TextView runnerWinSort, @NonNull Guideline saddleClothEnd,
      @NonNull Guideline saddleClothSortBegin) {
    this.rootView = rootView;
    this.loadingSpinner = loadingSpinner;
    this.poolsBodyContainer = poolsBodyContainer;
    this.poolsContentGroup = poolsContentGroup;
    this.poolsError = poolsError;
    this.poolsRecycler = poolsRecycler;
    this.poolsTotalContainer = poolsTotalContainer;
    this.poolsTotalsPlace = poolsTotalsPlace;
    this.poolsTotalsShow = poolsTotalsShow;
    this.poolsTotalsTotal = poolsTotalsTotal;
    this.poolsTotalsWin = poolsTotalsWin;
    this.runnerNumberCarrot = runnerNumberCarrot;
    this.runnerNumberSort = runnerNumberSort;
    this.runnerPlaceCarrot = runnerPlaceCarrot;
    this.runnerPlaceSort = runnerPlaceSort;
    this.runnerShowCarrot = runnerShowCarrot;
    this.runnerShowSort = runnerShowSort;
    this.runnerWinCarrot = runnerWinCarrot;
    this.runnerWinSort = runnerWinSort;
    this.saddleClothEnd = saddleClothEnd;
    this.saddleClothSortBegin = saddleClothSortBegin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RacePoolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached lets the parent supply layout params while the method gets back the
    // layout's own root to bind; with attachToParent the root is added first and then bound in
    // place.
    View root = inflater.inflate(R.layout.fragment_race_pools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RacePoolsBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each null lookup breaks to the code after it with id left at the failing id,
    // while success returns from inside, so the throw below runs only on a miss.
    missingId: {
      // The order of lookups decides which id gets reported: if the spinner and the recycler are
      // both missing, only loading_spinner is named, since the break happens at the first check.
      id = R.id.loading_spinner;
      ProgressBar loadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      id = R.id.pools_body_container;
      ConstraintLayout poolsBodyContainer = ViewBindings.findChildViewById(rootView, id);
      if (poolsBodyContainer == null) {
        break missingId;
      }

      id = R.id.pools_content_group;
      Group poolsContentGroup = ViewBindings.findChildViewById(rootView, id);
      if (poolsContentGroup == null) {
        break missingId;
      }

      id = R.id.pools_error;
      // The result type comes from this assignment, so a view with id pools_error that is not an
      // ErrorView throws ClassCastException here rather than reaching the missing-id message.
      ErrorView poolsError = ViewBindings.findChildViewById(rootView, id);
      if (poolsError == null) {
        break missingId;
      }

      id = R.id.pools_recycler;
      RecyclerView poolsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (poolsRecycler == null) {
        break missingId;
      }

      id = R.id.pools_total_container;
      ConstraintLayout poolsTotalContainer = ViewBindings.findChildViewById(rootView, id);
      if (poolsTotalContainer == null) {
        break missingId;
      }

      id = R.id.pools_totals_place;
      TextView poolsTotalsPlace = ViewBindings.findChildViewById(rootView, id);
      if (poolsTotalsPlace == null) {
        break missingId;
      }

      id = R.id.pools_totals_show;
      TextView poolsTotalsShow = ViewBindings.findChildViewById(rootView, id);
      if (poolsTotalsShow == null) {
        break missingId;
      }

      id = R.id.pools_totals_total;
      TextView poolsTotalsTotal = ViewBindings.findChildViewById(rootView, id);
      if (poolsTotalsTotal == null) {
        break missingId;
      }

      id = R.id.pools_totals_win;
      TextView poolsTotalsWin = ViewBindings.findChildViewById(rootView, id);
      if (poolsTotalsWin == null) {
        break missingId;
      }

      // From here the column controls are looked up image first, then text, column by column:
      // number, place, show, win.
      id = R.id.runner_number_carrot;
      ImageView runnerNumberCarrot = ViewBindings.findChildViewById(rootView, id);
      if (runnerNumberCarrot == null) {
        break missingId;
      }

      id = R.id.runner_number_sort;
      TextView runnerNumberSort = ViewBindings.findChildViewById(rootView, id);
      if (runnerNumberSort == null) {
        break missingId;
      }

      id = R.id.runner_place_carrot;
      ImageView runnerPlaceCarrot = ViewBindings.findChildViewById(rootView, id);
      if (runnerPlaceCarrot == null) {
        break missingId;
      }

      id = R.id.runner_place_sort;
      TextView runnerPlaceSort = ViewBindings.findChildViewById(rootView, id);
      if (runnerPlaceSort == null) {
        break missingId;
      }

      id = R.id.runner_show_carrot;
      ImageView runnerShowCarrot = ViewBindings.findChildViewById(rootView, id);
      if (runnerShowCarrot == null) {
        break missingId;
      }

      id = R.id.runner_show_sort;
      TextView runnerShowSort = ViewBindings.findChildViewById(rootView, id);
      if (runnerShowSort == null) {
        break missingId;
      }

      id = R.id.runner_win_carrot;
      ImageView runnerWinCarrot = ViewBindings.findChildViewById(rootView, id);
      if (runnerWinCarrot == null) {
        break missingId;
      }

      id = R.id.runner_win_sort;
      TextView runnerWinSort = ViewBindings.findChildViewById(rootView, id);
      if (runnerWinSort == null) {
        break missingId;
      }

      id = R.id.saddle_cloth_end;
      Guideline saddleClothEnd = ViewBindings.findChildViewById(rootView, id);
      if (saddleClothEnd == null) {
        break missingId;
      }

      id = R.id.saddle_cloth_sort_begin;
      Guideline saddleClothSortBegin = ViewBindings.findChildViewById(rootView, id);
      if (saddleClothSortBegin == null) {
        break missingId;
      }

      // The root cast happens last, after all twenty lookups, so a missing child is reported
      // before a root of the wrong type would be.
      return new RacePoolsBinding((ConstraintLayout) rootView, loadingSpinner, poolsBodyContainer,
          poolsContentGroup, poolsError, poolsRecycler, poolsTotalContainer, poolsTotalsPlace,
          poolsTotalsShow, poolsTotalsTotal, poolsTotalsWin, runnerNumberCarrot, runnerNumberSort,
          runnerPlaceCarrot, runnerPlaceSort, runnerShowCarrot, runnerShowSort, runnerWinCarrot,
          runnerWinSort, saddleClothEnd, saddleClothSortBegin);
    }
    // getResourceName gives the id's package:type/entry name, so the message reads as a resource
    // name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
