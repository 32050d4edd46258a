/*
 * Gathers the runner header views of a MotionLayout: four numbered columns, each made of a layout,
 * a text and a carrot image. It also holds sort texts and carrots for runner number and odds,
 * three Guidelines, an all-checkboxes group and a nested MotionLayout. Only bind exists, so the
 * caller passes a root it has already inflated. bind walks the ids in a fixed order, updating id
 * before each lookup; at the first absent view it throws NullPointerException with that id's
 * resource name, and otherwise every field of the returned binding is non-null.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrolin.android.R;
import com.zalrolin.android.components.CheckioBoxViewGroup;

public final class RunnerColumnsBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  /**
   * Guidelines are found like any other view; a Guideline is a ConstraintLayout helper that other
   * views are positioned against.
   */
  @NonNull
  public final Guideline oddsGuideline;

  /**
   * Columns 1 to 4 share one pattern of three fields each, Carrot, Layout and Text. Adding a
   * column means adding its three ids, fields, constructor arguments and lookups in matching
   * order.
   */
  @NonNull
  public final ImageView runnerCol1Carrot;

  /**
   * Typed as plain View, so callers get only View methods unless they cast.
   */
  @NonNull
  public final View runnerCol1Layout;

  @NonNull
  public final TextView runnerCol1Text;

  @NonNull
  public final ImageView runnerCol2Carrot;

  @NonNull
  public final View runnerCol2Layout;

  @NonNull
  public final TextView runnerCol2Text;

  @NonNull
  public final ImageView runnerCol3Carrot;

  @NonNull
  public final View runnerCol3Layout;

  @NonNull
  public final TextView runnerCol3Text;

  @NonNull
  public final ImageView runnerCol4Carrot;

  @NonNull
  public final View runnerCol4Layout;

  @NonNull
  public final TextView runnerCol4Text;

  /**
   * A MotionLayout found by id below the root, and distinct from runnerColumnsRoot, which is the
   * root itself.
   */
  @NonNull
  public final MotionLayout runnerColsContainer;

  @NonNull
  public final CheckioBoxViewGroup runnerHeaderAllCheckboxes;

  /**
   * Same object as rootView; public, whereas rootView is private and reachable otherwise only
   * through getRoot().
   */
  @NonNull
  public final MotionLayout runnerColumnsRoot;

  @NonNull
  public final Guideline runnerInfoGuideline;

  @NonNull
  public final ImageView runnerNumberCarrot;

  @NonNull
  public final TextView runnerNumberSort;

  @NonNull
  public final ImageView runnerOddsCarrot;

  @NonNull
  public final TextView runnerOddsSort;

  @NonNull
  public final Guideline saddleClothEndGuideline;

  /**
   * Every view is taken by position and many share a type, such as the ImageView carrots and the
   * TextViews. Swapped arguments would still compile, so the argument order must follow the field
   * assignments below.
   */
  private RunnerColumnsBinding(@NonNull MotionLayout rootView, @NonNull Guideline oddsGuideline,
      @NonNull ImageView runnerCol1Carrot, @NonNull View runnerCol1Layout,
      @NonNull TextView runnerCol1Text, @NonNull ImageView runnerCol2Carrot,
      @NonNull View runnerCol2Layout, @NonNull TextView runnerCol2Text,
      @NonNull ImageView runnerCol3Carrot, @NonNull View runnerCol3Layout,
      @NonNull TextView runnerCol3Text, @NonNull ImageView runnerCol4Carrot,
      @NonNull View runnerCol4Layout, @NonNull TextView runnerCol4Text,
      @NonNull MotionLayout runnerColsContainer,
      @NonNull CheckioBoxViewGroup runnerHeaderAllCheckboxes,
      @NonNull MotionLayout runnerColumnsRoot, @NonNull Guideline runnerInfoGuideline,
      @NonNull ImageView runnerNumberCarrot, @NonNull TextView runnerNumberSort,
      @NonNull ImageView runnerOddsCarrot, @NonNull TextView runnerOddsSort,
      @NonNull Guideline saddleClothEndGuideline) {
    this.rootView = rootView;
    this.oddsGuideline = oddsGuideline;
    this.runnerCol1Carrot = runnerCol1Carrot;
    this.runnerCol1Layout = runnerCol1Layout;
    this.runnerCol1Text = runnerCol1Text;
    this.runnerCol2Carrot = runnerCol2Carrot;
    this.runnerCol2Layout = runnerCol2Layout;
    this.runnerCol2Text = runnerCol2Text;
    this.runnerCol3Carrot = runnerCol3Carrot;
    this.runnerCol3Layout = runnerCol3Layout;
    this.runnerCol3Text = runnerCol3Text;
    this.runnerCol4Carrot = runnerCol4Carrot;
    this.runnerCol4Layout = runnerCol4Layout;
    this.runnerCol4Text = runnerCol4Text;
    this.runnerColsContainer = runnerColsContainer;
    this.runnerHeaderAllCheckboxes = runnerHeaderAllCheckboxes;
    this.runnerColumnsRoot = runnerColumnsRoot;
    this.runnerInfoGuideline = runnerInfoGuideline;
    this.runnerNumberCarrot = runnerNumberCarrot;
    this.runnerNumberSort = runnerNumberSort;
    this.runnerOddsCarrot = runnerOddsCarrot;
    this.runnerOddsSort = runnerOddsSort;
    this.saddleClothEndGuideline = saddleClothEndGuideline;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RunnerColumnsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Lookups run in the order written, and the first absent view stops the walk. A layout
      // missing both odds_guideline and runner_odds_sort therefore reports only odds_guideline.
      id = R.id.odds_guideline;
      Guideline oddsGuideline = ViewBindings.findChildViewById(rootView, id);
      if (oddsGuideline == null) {
        break missingId;
      }

      id = R.id.runner_col_1_carrot;
      ImageView runnerCol1Carrot = ViewBindings.findChildViewById(rootView, id);
      if (runnerCol1Carrot == null) {
        break missingId;
      }

      // Any view class is accepted here because the result is assigned to View. The other lookups
      // take their class from the variable, so a view of another class fails there with
      // ClassCastException rather than returning null.
      id = R.id.runner_col_1_layout;
      View runnerCol1Layout = ViewBindings.findChildViewById(rootView, id);
      if (runnerCol1Layout == null) {
        break missingId;
      }

      id = R.id.runner_col_1_text;
      TextView runnerCol1Text = ViewBindings.findChildViewById(rootView, id);
      if (runnerCol1Text == null) {
        break missingId;
      }

      id = R.id.runner_col_2_carrot;
      ImageView runnerCol2Carrot = ViewBindings.findChildViewById(rootView, id);
      if (runnerCol2Carrot == null) {
        break missingId;
      }

      id = R.id.runner_col_2_layout;
      View runnerCol2Layout = ViewBindings.findChildViewById(rootView, id);
      if (runnerCol2Layout == null) {
        break missingId;
      }

      id = R.id.runner_col_2_text;
      TextView runnerCol2Text = ViewBindings.findChildViewById(rootView, id);
      if (runnerCol2Text == null) {
        break missingId;
      }

      id = R.id.runner_col_3_carrot;
      ImageView runnerCol3Carrot = ViewBindings.findChildViewById(rootView, id);
      if (runnerCol3Carrot == null) {
        break missingId;
      }

      id = R.id.runner_col_3_layout;
      View runnerCol3Layout = ViewBindings.findChildViewById(rootView, id);
      if (runnerCol3Layout == null) {
        break missingId;
      }

      id = R.id.runner_col_3_text;
      TextView runnerCol3Text = ViewBindings.findChildViewById(rootView, id);
      if (runnerCol3Text == null) {
        break missingId;
      }

      id = R.id.runner_col_4_carrot;
      ImageView runnerCol4Carrot = ViewBindings.findChildViewById(rootView, id);
      if (runnerCol4Carrot == null) {
        break missingId;
      }

      id = R.id.runner_col_4_layout;
      View runnerCol4Layout = ViewBindings.findChildViewById(rootView, id);
      if (runnerCol4Layout == null) {
        break missingId;
      }

      id = R.id.runner_col_4_text;
      TextView runnerCol4Text = ViewBindings.findChildViewById(rootView, id);
      if (runnerCol4Text == null) {
        break missingId;
      }

      // Searched below the root, so runner_cols_container must be a descendant MotionLayout, not
      // the root.
      id = R.id.runner_cols_container;
      MotionLayout runnerColsContainer = ViewBindings.findChildViewById(rootView, id);
      if (runnerColsContainer == null) {
        break missingId;
      }

      id = R.id.runner_header_all_checkboxes;
      CheckioBoxViewGroup runnerHeaderAllCheckboxes = ViewBindings.findChildViewById(rootView, id);
      if (runnerHeaderAllCheckboxes == null) {
        break missingId;
      }

      // The root cast comes only after fifteen lookups. A non-MotionLayout root with those views
      // present throws ClassCastException here, while one missing any of them throws the
      // NullPointerException first.
      MotionLayout runnerColumnsRoot = (MotionLayout) rootView;

      id = R.id.runner_info_guideline;
      Guideline runnerInfoGuideline = ViewBindings.findChildViewById(rootView, id);
      if (runnerInfoGuideline == null) {
        break missingId;
      }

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

      id = R.id.runner_odds_carrot;
      ImageView runnerOddsCarrot = ViewBindings.findChildViewById(rootView, id);
      if (runnerOddsCarrot == null) {
        break missingId;
      }

      id = R.id.runner_odds_sort;
      TextView runnerOddsSort = ViewBindings.findChildViewById(rootView, id);
      if (runnerOddsSort == null) {
        break missingId;
      }

      id = R.id.saddle_cloth_end_guideline;
      Guideline saddleClothEndGuideline = ViewBindings.findChildViewById(rootView, id);
      if (saddleClothEndGuideline == null) {
        break missingId;
      }

      // rootView is cast again and passed alongside runnerColumnsRoot, so both end up referring to
      // one MotionLayout.
      return new RunnerColumnsBinding((MotionLayout) rootView, oddsGuideline, runnerCol1Carrot,
          runnerCol1Layout, runnerCol1Text, runnerCol2Carrot, runnerCol2Layout, runnerCol2Text,
          runnerCol3Carrot, runnerCol3Layout, runnerCol3Text, runnerCol4Carrot, runnerCol4Layout,
          runnerCol4Text, runnerColsContainer, runnerHeaderAllCheckboxes, runnerColumnsRoot,
          runnerInfoGuideline, runnerNumberCarrot, runnerNumberSort, runnerOddsCarrot,
          runnerOddsSort, saddleClothEndGuideline);
    }
    // id is the last one assigned, which is the lookup that failed. With runner_col_3_text absent,
    // the message ends in id/runner_col_3_text and no later views are checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
